/*
 * Drives phone code verification through AccountRepository: codes are sent and resent there,
 * success is confirmed by reloading user data and testing the phoneVerified flag, and a first
 * creation requests a code at once.
 */
package com.ixvizo.my_account.fragments.change_login_settings.verify_data;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import app.common.PhoneUtils;

import com.ixvizo.common.verify_code.VerifyCodeViewModelNewDesign;
import com.ixvizo.my_account.AccountRepository;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.my_account.model.response.MessageResponse;

import io.reactivex.Observable;

import torvalin.TorvaLinKt;

public final class PhoneVerifyCodeViewModelNewDesign extends VerifyCodeViewModelNewDesign {

    public PhoneVerifyCodeViewModelNewDesign(AccountRepository model, Bundle arguments, SavedStateHandle state) {
        super(model, arguments, state);
    }

    @Override
    protected Observable<MessageResponse> resendCodeInternal() {
        return ((AccountRepository) getModel()).resendPhoneCode();
    }

    @Override
    protected Observable<Boolean> isCodeVerified() {
        Observable<Boolean> verified = ((AccountRepository) getModel()).loadFullUserData().map(info -> isPhoneVerified(info));

        return verified;
    }

    private static final Boolean isPhoneVerified(UserInfo userInfo) {
        Integer phoneVerified = userInfo.getUserSettings().phoneVerified;

        // A null flag counts as not verified, and so does any value other than 1.
        return phoneVerified != null && phoneVerified.intValue() == 1;
    }

    @Override
    protected Observable<MessageResponse> verifyCodeInternal(String code) {
        return ((AccountRepository) getModel()).sendPhoneVerificationCode(code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle args) {
        super.onCreate(savedInstanceState, args);
        // Only a first creation sends a code; when savedInstanceState is present no new code is
        // requested on restore.
        if (savedInstanceState == null) {
            resendCode(true);
        }
    }

    @Override
    protected Observable<MessageResponse> cancelVerifyingInternal() {
        return null;
    }

    @Override
    protected String formatUserContactForSuccessMessage() {
        // The contact is stripped to digits before formatting, e.g. "+1 555 010 2000" becomes
        // "15550102000", is formatted by PhoneUtils and is shown with a leading '+'.
        return "+" + PhoneUtils.formatPhone(TorvaLinKt.stripNonDigits(getRecipientContact()).toString());
    }
}
