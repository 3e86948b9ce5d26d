/*
 * A view model for sending an envelope to one signer by e-mail. validateEMail rejects the current
 * user's own address and any text that fails Android's e-mail pattern, and it writes the error
 * text, or an empty string when valid, into saved-state LiveData. checkSendingIsEnabled turns that
 * error plus the two input fields into the sending-allowed flag. sendEnvelope validates first,
 * then subscribes to the model call, showing a loader while it runs and posting a completion event
 * only on success.
 */
package com.ixvizo.s2s;

import android.os.Bundle;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;


import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;

import io.reactivex.disposables.Disposable;

import com.ixvizo.LiveDataEvent;

import java.util.Objects;

public final class S2SViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    /**
     * These keys name the entries in the SavedStateHandle, so the event, the error text and the
     * sending flag survive state restoration.
     */
    public static final String EVENT_ENVELOP_WAS_SENT = "EVENT_ENVELOP_WAS_SENT";
    public static final String EMAIL_IS_INVALID = "EMAIL_IS_INVALID";
    public static final String SENDING_IS_ALLOWED = "SENDING_IS_ALLOWED";
    public static final S2SViewModelCompanion Companion = new S2SViewModelCompanion();
    private final S2SModelNewDesign model;
    private final MutableLiveData<LiveDataEvent<Boolean>> eventEnvelopWasSuccessfullySent;
    private UserInfo userInfo;
    private MutableLiveData<String> emailIsInvalid;
    private MutableLiveData<Boolean> sendingIsAllowed;

    public S2SViewModelNewDesign(S2SModelNewDesign model, Bundle arguments, SavedStateHandle state) {
        super(arguments, state);
        this.model = model;
        this.eventEnvelopWasSuccessfullySent = state.getLiveData(EVENT_ENVELOP_WAS_SENT,
                new LiveDataEvent<>(false));
        // The user is read once here; validateEMail compares against it unless setUserInfo
        // replaces it later.
        userInfo = model.getUserInfo();
        emailIsInvalid = state.getLiveData(EMAIL_IS_INVALID,"");
        sendingIsAllowed = state.getLiveData(SENDING_IS_ALLOWED,false);
    }

    public void sendEnvelope(long projectId, String signerName, String signerEmail) {
        // An invalid address returns without a call; validateEMail has already set the error text
        // for the view.
        if (!validateEMail(signerEmail)) {
            return;
        }

        Disposable disposable = model.sendEnvelope(projectId, 0L, signerName, signerEmail)
                .doOnSubscribe(subscription -> showLoader())
                .doFinally(() -> hideLoader())
                .doOnComplete(() -> eventEnvelopWasSuccessfullySent.setValue(new LiveDataEvent<>(true)))
                .subscribe(() -> {
                }, this::processError);
        // Adding the subscription to the base class's composite lets it be disposed along with the
        // view model's other subscriptions.
        getCompositeDisposable().add(disposable);
    }

    public void checkSendingIsEnabled(String email, String name) {
        // sending needs both fields filled and an empty (not missing) e-mail error
        sendingIsAllowed.setValue(!email.isEmpty() && !name.isEmpty() && "".equals(emailIsInvalid.getValue()));
    }

    public boolean validateEMail(String email) {
        // The comparison is exact and case-sensitive, so the user's address in different letter
        // case passes this check.
        if (Objects.equals(email, userInfo.email)) {
            emailIsInvalid.setValue(getContext().getResources().getString(R.string.share_you_cant_add_yourself));
            return false;
        }
        final boolean isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        // An empty string means valid, and checkSendingIsEnabled relies on exactly that value.
        emailIsInvalid.setValue(isValid ? "" : getContext().getResources().getString(R.string.not_valid_email_error));
        return isValid;
    }

    public S2SModelNewDesign getModel() {
        return model;
    }

    public MutableLiveData<LiveDataEvent<Boolean>> getEventEnvelopWasSuccessfullySent() {
        return eventEnvelopWasSuccessfullySent;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MutableLiveData<String> getEmailIsInvalid() {
        return emailIsInvalid;
    }

    /**
     * Replacing the LiveData instance leaves observers of the old one without further updates.
     */
    public void setEmailIsInvalid(MutableLiveData<String> emailIsInvalid) {
        this.emailIsInvalid = emailIsInvalid;
    }

    public MutableLiveData<Boolean> getSendingIsAllowed() {
        return sendingIsAllowed;
    }

    /**
     * Observers of the previous instance stop receiving the flag once it is replaced here.
     */
    public void setSendingIsAllowed(MutableLiveData<Boolean> sendingIsAllowed) {
        this.sendingIsAllowed = sendingIsAllowed;
    }

    /**
     * Has no members and a private constructor, so the static Companion field is its only
     * instance.
     */
    public static final class S2SViewModelCompanion {
        private S2SViewModelCompanion() {}
    }

}
