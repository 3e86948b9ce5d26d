/*
 * Keeps the project id in the SavedStateHandle and exposes the loaded disclosure options and
 * constants as one LiveData pair. Both requests show the loader when subscribed and hide it when
 * they end, whether they succeed or fail. Failures go to processError. A sent copy produces a
 * success message naming the address, followed by a back-press signal.
 */
package com.ixvizo.auth_flow.ersd;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.ErsdOptionsResponse;
import com.ixvizo.LiveDataEvent;
import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;

import kotlin.Pair;

/**
 * State of the electronic record and signature disclosure screens: the disclosure texts of the
 * project and the request for an e-mailed copy of them.
 */
public final class ErsdViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    private static final String PROJECT_ID_KEY = "PROJECT_ID_KEY";

    private final S2SAuthRepository model;
    private final MutableLiveData<Pair<ErsdOptionsResponse, ErsdConstantsResponse.ErsdConstants>> ersdResponse =
            new MutableLiveData<>();

    public ErsdViewModelNewDesign(S2SAuthRepository model, Bundle bundle, SavedStateHandle state) {
        super(bundle, state);
        this.model = model;
    }

    public void onCreate(String projectId) {
        getState().set(PROJECT_ID_KEY, projectId);
    }

    public String getProjectId() {
        String projectId = getState().get(PROJECT_ID_KEY);
        // Without an earlier onCreate the id is an empty string, and sendErsdEmail sends that
        // empty string.
        return projectId != null ? projectId : "";
    }

    public MutableLiveData<Pair<ErsdOptionsResponse, ErsdConstantsResponse.ErsdConstants>> getErsdResponse() {
        return ersdResponse;
    }

    public void getErsdConstantsAndOptions(String projectId) {
        // Uses the id passed in, not the one stored by onCreate. Only a success replaces the pair;
        // an error leaves the last value in place.
        getCompositeDisposable().add(model.getErsdOptions(projectId)
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(ersdResponse::setValue, this::processError));
    }

    /**
     * E-mail of the signed-in user, offered as the address for the copy.
     */
    public String getUserEmail() {
        UserInfo user = model.getCurrentUser();
        // A missing user gives null, which the copy screen treats as nothing to prefill.
        return user != null ? user.email : null;
    }

    public void sendErsdEmail(String email) {
        getCompositeDisposable().add(model.sendErsdEmail(email, getProjectId())
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(response -> {
                    getSuccessMessage().setValue(new LiveDataEvent<>(getString(R.string.a_copy_of_ersd_was_sent_x1s, email)));
                    // Raised after the success message has been set, asking the screen to go back.
                    getBackPress().setValue(Boolean.TRUE);
                }, this::processError));
    }
}
