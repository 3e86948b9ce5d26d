/*
 * Drives email code verification for the account through AccountRepository: the entered code is
 * sent together with the recipient contact, success is confirmed by reloading user data and
 * testing its emailVerified flag, and resend and cancel map to repository calls. The nested
 * factory builds the verify-code fragment and packs a START_VERIFICATION_BY_FRAGMENT flag into an
 * extra bundle, which onCreate reads back to request the email verification at once. The text
 * after the '@' in the recipient picks a mail client, which is resolved lazily into a launch
 * intent and an installed check. The start action uses that check to decide whether to offer the
 * open-mail dialog.
 */
package com.ixvizo.my_account.fragments.change_login_settings.verify_data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;

import com.dratavo.common_uses.dialog.DialogWithDefaultHeader;
import com.dratavo.common_uses.dialog.DialogFactory;

import kotlin.jvm.internal.Lambda;

import com.DrataVoApplication;
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign;
import com.ixvizo.common.verify_code.VerifyCodeViewModelNewDesign;
import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.signnow.ExportSignNowVerifyCodeViewModelNewDesign;
import com.ixvizo.utils.MailClient;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.my_account.model.response.MessageResponse;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class EmailVerifyCodeViewModelNewDesign extends VerifyCodeViewModelNewDesign {

    /**
     * Single shared factory instance; the private constructor of EmailVerifyCodeFactory leaves
     * this field as the only way to reach its instance methods.
     */
    public static final EmailVerifyCodeFactory Companion = new EmailVerifyCodeFactory();

    /**
     * Computed on first access and then cached, so the mail client lookup for this intent runs
     * once per view model.
     */
    private final Lazy<Intent> mailIntentDelegate = LazyKt.lazy(new MailIntentProvider());

    /**
     * Cached the same way as the intent; StartAction reads it each time it runs, but the lookup
     * happens only once.
     */
    private final Lazy<Boolean> hasMailClientDelegate = LazyKt.lazy(new HasMailClientProvider());

    public EmailVerifyCodeViewModelNewDesign(AccountRepository model, Bundle arguments, SavedStateHandle state) {
        super(model, arguments, state);
    }

    @Override
    protected Observable<MessageResponse> resendCodeInternal() {
        // The new-user resend runs first; when it fails, the current-email verification request is
        // sent instead.
        return ((AccountRepository) getModel()).resendNewUserCode().onErrorResumeNext(((AccountRepository) getModel()).requestCurrentEmailVerification());
    }

    public static final class EmailVerifyCodeFactory {

        private EmailVerifyCodeFactory() {}

        public static Fragment createFragmentWithDefaults(
                EmailVerifyCodeFactory emailVerifyCodeFactory, String toolBarTitle, String title, String recipientContact, int codeLength, int successDialogTitle, int successDialogMessage, int changeEmailMessage, boolean startVerificationByFragment, int mask, Object marker) {
            // Bit flags in mask pick the defaults: 8 means a code length of 4, 16/32/64 mean the
            // email success strings, and 128 means no automatic start.
            return emailVerifyCodeFactory.createFragment(toolBarTitle, title, recipientContact, (mask & 8) != 0 ? 4 : codeLength, (mask & 16) != 0 ? R.string.my_account_change_user_info_success_dialog_title_new_design : successDialogTitle, (mask & 32) != 0 ? R.string.my_account_email_changed_success_dialog_message_new_design : successDialogMessage, (mask & 64) != 0 ? R.string.my_account_change_email_success_dialog_message_new_design : changeEmailMessage, (mask & 128) != 0 ? false : startVerificationByFragment);
        }

        public final Fragment createFragment(String toolBarTitle, String title, String recipientContact) {
            // 248 is 8+16+32+64+128, so every bit is set: the zeros and false passed here are all
            // replaced, giving code length 4, the three email strings and no automatic start.
            return createFragmentWithDefaults(this, toolBarTitle, title, recipientContact, 0, 0, 0, 0, false, 248, null);
        }

        /**
         * newInstance takes the success message, change-email message and success title in that
         * order, which differs from this method's parameter order; the string for the
         * verify-screen message is fixed to the fifteen-minute text.
         */
        public final Fragment createFragment(String toolBarTitle, String title, String recipientContact, int codeLength, int successDialogTitle, int successDialogMessage, int changeEmailMessage, boolean startVerificationByFragment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("START_VERIFICATION_BY_FRAGMENT", startVerificationByFragment);
            // The message text and cell input type are the callee's own defaults.
            return VerifyCodeFragmentNewDesign.Companion.newInstance(EmailVerifyCodeViewModelNewDesign.class, toolBarTitle, title, recipientContact, codeLength, successDialogMessage, changeEmailMessage, successDialogTitle, R.string.verify_code_screen_message_fifteen_minutes_text, InputType.TYPE_CLASS_NUMBER, bundle);
        }

        /**
         * Only bit 8 is read here, forcing a code length of 4; the success strings for this
         * variant are fixed in createSignNowFragment.
         */
        public static Fragment createSignNowFragmentWithDefaults(
                EmailVerifyCodeFactory emailVerifyCodeFactory, String toolBarTitle, String title, String recipientContact, int codeLength, Bundle additionalArgs, int mask, Object marker) {
            return emailVerifyCodeFactory.createSignNowFragment(toolBarTitle, title, recipientContact, (mask & 8) != 0 ? 4 : codeLength, additionalArgs);
        }

        /**
         * Builds the fragment for ExportSignNowVerifyCodeViewModelNewDesign rather than this
         * class, and passes additionalArgs through as the extra bundle unchanged.
         */
        public final Fragment createSignNowFragment(String toolBarTitle, String title, String recipientContact, int codeLength, Bundle additionalArgs) {
            return VerifyCodeFragmentNewDesign.Companion.newInstance(ExportSignNowVerifyCodeViewModelNewDesign.class, toolBarTitle, title, recipientContact, codeLength, R.string.email_confirmed_success_dialog_message_new_design, R.string.my_account_change_email_success_dialog_message_new_design, R.string.my_account_change_user_info_success_dialog_title_new_design, R.string.verify_code_screen_message_fifteen_minutes_text, InputType.TYPE_CLASS_NUMBER, additionalArgs);
        }
    }

    @Override
    protected Observable<MessageResponse> verifyCodeInternal(String code) {
        // The entered code is sent along with the recipient contact held by the base view model.
        return ((AccountRepository) getModel()).verifyCurrentOwner(code, getRecipientContact());
    }

    @Override
    protected Observable<Boolean> isCodeVerified() {
        // Each emission of loaded user data is mapped to whether its email flag counts as
        // verified.
        return ((AccountRepository) getModel()).loadFullUserData().map(info -> isEmailVerified(info));
    }

    private static final Boolean isEmailVerified(UserInfo userInfo) {
        Integer emailVerified = userInfo.getUserSettings().emailVerified;

        // A null flag counts as not verified, and so does any value other than 1, such as 0 or 2.
        return emailVerified != null && emailVerified.intValue() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle args) {
        super.onCreate(savedInstanceState, args);

        // Precondition: args must hold a bundle under ADDITIONAL_ARGS_KEY, because getBundle
        // returns null when the key is absent and the next line reads from the result.
        Bundle argsInternal = args.getBundle("ADDITIONAL_ARGS_KEY");

        // A missing flag defaults to false, so nothing is requested; when the flag is true the
        // request is sent whenever onCreate runs, whether or not savedInstanceState is null.
        if (argsInternal.getBoolean("START_VERIFICATION_BY_FRAGMENT", false)) {
            startVerification();
        }
    }

    private void startVerification() {
        Disposable d = ((AccountRepository) getModel())
                .requestCurrentEmailVerification()
                .subscribe(messageResponse -> {
                    // success needs no handling, errors go to processError
                }, this::processError);

        // Adding the subscription to the composite disposable lets it be disposed together with
        // the view model's other subscriptions.
        getCompositeDisposable().add(d);
    }

    @Override
    protected Observable<MessageResponse> cancelVerifyingInternal() {
        return ((AccountRepository) getModel()).cancelVerifying();
    }

    private final boolean getHasMailClient() {
        return hasMailClientDelegate.getValue();
    }

    public final Intent getMailIntent() {
        return mailIntentDelegate.getValue();
    }

    private final String getMailDomain() {
        String recipientContact = getRecipientContact();
        int atIndex = recipientContact.indexOf("@");
        return recipientContact.substring(atIndex + 1);
    }

    @Override
    protected Function1<FragmentManager, Unit> getStartAction() {
        // A new action is made on each call; it reads the cached mail-client check only when
        // invoked with a FragmentManager.
        return new StartAction();
    }

    final class MailIntentProvider extends Lambda<Intent> implements Function0<Intent> {

        MailIntentProvider() {
            // The Kotlin Lambda base takes the function's arity, here zero parameters.
            super(0);
        }


        @Override
        public final Intent invoke() {
            Context appContext = DrataVoApplication.getAppContext();
            // When no mail client matches the domain, null is passed to getLaunchIntent in place
            // of a package name.
            MailClient mailClient = MailClient.Companion.getClientByDomain(EmailVerifyCodeViewModelNewDesign.this.getMailDomain());

            return AppUtils.getLaunchIntent(appContext, mailClient == null ? null : mailClient.getPackageName());
        }
    }

    final class HasMailClientProvider extends Lambda<Boolean> implements Function0<Boolean> {

        HasMailClientProvider() {
            super(0);
        }


        @Override
        public final Boolean invoke() {
            Context appContext = DrataVoApplication.getAppContext();
            // Same domain lookup as the intent provider; a missing client passes null as the
            // package name to the installed check.
            MailClient mailClient = MailClient.Companion.getClientByDomain(EmailVerifyCodeViewModelNewDesign.this.getMailDomain());

            return AppUtils.isPackageInstalled(appContext, mailClient == null ? null : mailClient.getPackageName());
        }
    }

    // offers to open the mail app when one is installed
    final class StartAction extends Lambda<Unit> implements Function1<FragmentManager, Unit> {

        StartAction() {
            // Arity one, matching the single FragmentManager parameter of Function1.
            super(1);
        }


        @Override
        public final Unit invoke(FragmentManager it) {
            // No dialog is shown when the matching mail client is not installed.
            if (EmailVerifyCodeViewModelNewDesign.this.getHasMailClient()) {
                DialogFragment dialogFragment = DialogWithDefaultHeader.newInstance(456789, R.string.go_to_mail_dialog_title_new_design, R.string.go_to_mail_dialog_message_new_design, R.string.go_to_mail_dialog_yes_button_new_design, R.string.go_to_mail_dialog_no_button_new_design);

                // Using the class name as the tag lets DialogFactory tell this dialog apart.
                DialogFactory.showDialog(it, dialogFragment, dialogFragment.getClass().getName());
            }
            // Unit is returned to satisfy Function1 whether or not a dialog was shown.
            return Unit.INSTANCE;
        }
    }
}
