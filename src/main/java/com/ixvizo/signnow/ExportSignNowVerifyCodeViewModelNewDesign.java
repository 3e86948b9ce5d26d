/*
 * Reports the verification code as confirmed only when freshly fetched account settings have both
 * the email flag and the user flag equal to 1; everything else comes from the email-verification
 * view model it extends.
 */
package com.ixvizo.signnow;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.my_account.fragments.change_login_settings.verify_data.EmailVerifyCodeViewModelNewDesign;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;

import io.reactivex.Observable;

public final class ExportSignNowVerifyCodeViewModelNewDesign extends EmailVerifyCodeViewModelNewDesign {

  public static final String PROJECT_ID_KEY = "PROJECT_ID_KEY";
  public static final Companion Companion = new Companion();

  public ExportSignNowVerifyCodeViewModelNewDesign(AccountRepository model, Bundle arguments, SavedStateHandle state) {
    super(model, arguments, state);
  }

  @Override
  protected Observable<Boolean> isCodeVerified() {
    return ((AccountRepository) getModel()).getAccountSettings().map((AccountSettingsResponse it) -> {
      Integer emailVerified = it.user.emailVerified;
      Integer userVerified = it.user.userVerified;
      // A null flag counts as unverified, and each null check must come before its comparison,
      // because comparing an Integer with 1 unboxes it and would throw NullPointerException on
      // null.
      return emailVerified != null && emailVerified == 1 && userVerified != null && userVerified == 1;
    });
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
