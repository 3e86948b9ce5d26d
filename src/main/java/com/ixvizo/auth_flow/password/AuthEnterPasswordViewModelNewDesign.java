/*
 * The project id arrives as text and is parsed before the request. The response body is not
 * inspected, so any emission counts as a correct password. The loader covers the call from
 * subscription to its end.
 */
package com.ixvizo.auth_flow.password;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.LiveDataEvent;
import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;

/**
 * Checks the password of a password-protected signature request; an accepted password raises a
 * one-shot true event, a rejected one is shown as an error.
 */
public final class AuthEnterPasswordViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    private final S2SAuthRepository model;
    private final MutableLiveData<LiveDataEvent<Boolean>> eventPasswordIsCorrect = new MutableLiveData<>();

    public AuthEnterPasswordViewModelNewDesign(S2SAuthRepository model, Bundle arguments, SavedStateHandle state) {
        super(arguments, state);
        this.model = model;
    }

    public S2SAuthRepository getModel() {
        return model;
    }

    public MutableLiveData<LiveDataEvent<Boolean>> getEventPasswordIsCorrect() {
        return eventPasswordIsCorrect;
    }

    public void checkS2SPassword(String projectId, String password) {
        // Long.parseLong throws NumberFormatException for an id such as "" or "12a", right here,
        // before any request or loader. postValue lets the event be set from whichever thread the
        // response arrives on.
        getCompositeDisposable().add(model.checkPassword(Long.parseLong(projectId), password)
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(response -> eventPasswordIsCorrect.postValue(new LiveDataEvent<>(true)), this::processError));
    }
}
