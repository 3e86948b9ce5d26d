/*
 * Checks that a fax number was given, sends the fax through the model on the io scheduler, and
 * reports the outcome through the base class's LiveData. The loader stays visible until the
 * request ends. The request is held in the composite disposable so it is dropped with the view
 * model. A response whose result is false is shown as an error with its description, not as the
 * success dialog.
 */
package com.ixvizo.fax;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus;
import com.ixvizo.LiveDataEvent;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;

import app.bottommenu.DialogConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the fax composed on FaxActivityNewDesign; a sent fax is confirmed with the success dialog,
 * whose button closes the screen.
 */
public final class FaxViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    private final FaxModelNewDesign model;

    public FaxViewModelNewDesign(FaxModelNewDesign model, Bundle arguments, SavedStateHandle state) {
        super(arguments, state);
        this.model = model;
    }

    public void sendFax(String faxNumber, String name, String company, String subject, String message, String projectId) {
        // Null or empty numbers stop here with an error event. Any other text, including spaces
        // only, goes to the server.
        if (TextUtils.isEmpty(faxNumber)) {
            getErrorMessage().setValue(new LiveDataEvent<>(getString(R.string.fax_is_incorrect)));
            return;
        }
        Disposable disposable = model.sendFax(faxNumber, name, company, subject, message, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(this::onFaxSent, this::processError);
        getCompositeDisposable().add(disposable);
    }

    private void onFaxSent(ResponseDescriptionStatus status) {
        if (status.result) {
            // A missing description becomes an empty dialog message.
            getSuccessMessage().setValue(new LiveDataEvent<>(new DialogConfig.DialogBuilder.DialogContent(
                    getString(R.string.fax_sent),
                    status.description != null ? status.description : "",
                    getString(R.string.ok_thanks))));
        } else {
            handleError(status.description);
        }
    }

    public FaxModelNewDesign getModel() {
        return model;
    }
}
