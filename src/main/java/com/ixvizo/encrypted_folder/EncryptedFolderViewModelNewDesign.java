/*
 * Drives the encrypted folder's password flow through string states in encryptedState, which the
 * screens observe. It also plugs the SMS reset code into the shared verify-code machinery. A set
 * password moves the state to CLOSED, an unlock to OPEN, a reset request to VERIFY_CODE, and an
 * accepted code to SET. Each request shows the loader while it runs and sends errors to
 * processError. The forgot-password flag lives in the SavedStateHandle, so it outlasts the
 * process, while encryptedState is plain LiveData.
 */
package com.ixvizo.encrypted_folder;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.dalreza.my_account.model.response.MessageResponse;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.ixvizo.common.verify_code.VerifyCodeViewModelNewDesign;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared view model of the encrypted-folder screens. encryptedState holds the folder's lock state
 * (OPEN, CLOSED, SET, VERIFY_CODE, RESET_PASSWORD); each successful request moves it on, and the
 * activity swaps its fragment to match.
 */
public class EncryptedFolderViewModelNewDesign extends VerifyCodeViewModelNewDesign {
    /**
     * Key of the forgot-password flag in saved state; an absent value reads as false.
     */
    private static final String FORGOT_PASSWORD_KEY = "FORGOT_PASSWORD_KEY";

    private final EncryptedFolderModelNewDesign encryptedFolderModel;
    private final SavedStateHandle savedState;
    private final MutableLiveData<String> encryptedState = new MutableLiveData<>();

    public EncryptedFolderViewModelNewDesign(EncryptedFolderModelNewDesign model, Bundle arguments, SavedStateHandle state) {
        super(model, arguments, state);
        this.encryptedFolderModel = model;
        this.savedState = state;
    }

    public MutableLiveData<String> getEncryptedState() {
        return encryptedState;
    }

    /**
     * Only RESET_PASSWORD turns the flag on. Any other state leaves an earlier true value in
     * place.
     */
    public void initViewModel(String state) {
        if ("RESET_PASSWORD".equals(state)) {
            savedState.set(FORGOT_PASSWORD_KEY, true);
        }
        encryptedState.setValue(state);
    }

    /**
     * True while the screens recover or change an existing password rather than set up the folder.
     */
    public boolean getForgotPassword() {
        Boolean forgotPassword = savedState.get(FORGOT_PASSWORD_KEY);
        return forgotPassword != null && forgotPassword;
    }

    public void forgotPassword() {
        savedState.set(FORGOT_PASSWORD_KEY, true);
        encryptedState.setValue("RESET_PASSWORD");
    }

    public String getPhoneNumber() {
        return encryptedFolderModel.getPhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        encryptedFolderModel.setPhoneNumber(phoneNumber);
    }

    /**
     * Sends the phone exactly as given, whereas the verify and resend overrides send only its
     * digits.
     */
    public void resetPassword(String phone) {
        getCompositeDisposable().add(encryptedFolderModel.resetPassword(phone)
                .doOnSubscribe(disposable -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(responseStatus -> encryptedState.setValue("VERIFY_CODE"), this::processError));
    }

    public void setPassword(String password) {
        getCompositeDisposable().add(encryptedFolderModel.setPassword(password)
                .doOnSubscribe(disposable -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(responseStatus -> encryptedState.setValue("CLOSED"), this::processError));
    }

    public void unlockFolder(String password) {
        getCompositeDisposable().add(encryptedFolderModel.unlockFolder(password)
                .doOnSubscribe(disposable -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(() -> encryptedState.setValue("OPEN"), this::processError));
    }

    /**
     * Removes every non-digit, so "+1 (555) 010-2030" becomes "15550102030" for the SMS and resend
     * calls.
     */
    private String getPhoneDigits() {
        return getPhoneNumber().replaceAll("\\D", "");
    }

    /**
     * result is set to true without checking the status, so any status that reaches map counts as
     * success; failures arrive as stream errors instead.
     */
    private static MessageResponse toMessageResponse(ResponseStatus responseStatus) {
        MessageResponse response = new MessageResponse();
        response.result = true;
        response.message = responseStatus.message;
        return response;
    }

    @Override
    protected Observable<MessageResponse> verifyCodeInternal(String code) {
        return encryptedFolderModel.sendSms(getPhoneDigits(), code)
                .map(EncryptedFolderViewModelNewDesign::toMessageResponse);
    }

    @Override
    protected Observable<MessageResponse> cancelVerifyingInternal() {
        return null;
    }

    @Override
    protected Observable<MessageResponse> resendCodeInternal() {
        // Resending repeats the reset request for the digit-only form of the stored phone.
        return encryptedFolderModel.resetPassword(getPhoneDigits())
                .map(EncryptedFolderViewModelNewDesign::toMessageResponse);
    }

    /**
     * A code the server accepted moves the encrypted folder to SET (waiting for the new password).
     */
    @Override
    protected Observable<Boolean> isCodeVerified() {
        // The structure is fetched on the io scheduler and read on the main thread. A missing
        // encryptedInfo counts as not verified.
        return encryptedFolderModel.getApiHelper().getProjectStructure(Folder.ENCRYPTED_FOLDER_ID)
                .map(structure -> structure.encryptedInfo != null
                        && ProjectsStructure.SET.equals(structure.encryptedInfo.state))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onVerificationSuccess() {
        // Skips the base implementation; its only effect is the state change to SET.
        encryptedState.setValue("SET");
    }
}
