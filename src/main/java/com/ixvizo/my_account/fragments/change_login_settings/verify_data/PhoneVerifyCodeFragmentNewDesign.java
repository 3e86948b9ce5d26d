/*
 * Shows the phone verify-code screen and, when its arguments ask for it, adds a change-number link
 * below the code entry that leaves this screen and opens the phone-number settings screen. The
 * nested factory builds the fragment itself, reducing the recipient to '+' and its digits and
 * storing the link flag in the same arguments bundle that onViewCreated reads back.
 */
package com.ixvizo.my_account.fragments.change_login_settings.verify_data;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.my_account.fragments.change_login_settings.LoginSettingsType;
import com.ixvizo.my_account.fragments.change_login_settings.MyAccountChangeLoginSettingsFragmentNewDesign;
import com.dratavo.R;

import torvalin.TorvaLinKt;

public final class PhoneVerifyCodeFragmentNewDesign extends VerifyCodeFragmentNewDesign<PhoneVerifyCodeViewModelNewDesign> {

    /**
     * Single shared factory instance; its private constructor leaves this field as the way to
     * reach the createFragment overloads.
     */
    public static final PhoneVerifyCodeFragmentFactory Companion = new PhoneVerifyCodeFragmentFactory();

    private static final String ARGS_BOTTOM_CONTAINER_KEY = "SHOW_BOTTOM_CONTAINER_CHANGE_PHONE_NUMBER_KEY";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getBoolean returns false when the key is missing, so fragments whose arguments lack the
        // flag get no link.
        if (requireArguments().getBoolean(ARGS_BOTTOM_CONTAINER_KEY)) {
            extraChangeNumberButton();
        }
    }

    private void extraChangeNumberButton() {
        // If the view has no bottom_container nothing is inflated; inflating with attachToRoot
        // false and then calling addView attaches the layout exactly once.
        ViewGroup bottomContainer = (ViewGroup) requireView().findViewById(R.id.bottom_container);
        if (bottomContainer != null) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            bottomContainer.addView(
                    inflater.inflate(R.layout.verify_code_bottom_change_number_new_design, bottomContainer, false)
            );
        }

        // The link is looked up in the whole view, so changePhoneNumber must exist there, from the
        // inflated layout or the base layout, before setOnClickListener is called.
        TextView textView = requireView().findViewById(R.id.changePhoneNumber);
        textView.setOnClickListener(view -> {
            FragmentActivity activity = requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The top back-stack entry is popped first, then the phone-number variant of the
            // login-settings screen is shown in the activity's content container.
            fragmentManager.popBackStack();
            Fragment addFragment = MyAccountChangeLoginSettingsFragmentNewDesign
                    .Companion
                    .newInstance(LoginSettingsType.PhoneNumber);

            MyAccountNavigator.showFragment(activity, addFragment, android.R.id.content, false);
        });
    }

    public static final class PhoneVerifyCodeFragmentFactory {

        private PhoneVerifyCodeFragmentFactory() {}

        /**
         * Same bit scheme as the email factory, except bit 8 gives a code length of 5, bits 16 to
         * 64 pick the phone success strings, and bit 128 turns the change-number link off.
         */
        public static PhoneVerifyCodeFragmentNewDesign createFragmentWithDefaults(
                PhoneVerifyCodeFragmentFactory phoneVerifyCodeFragmentFactory,
                String toolBarTitle,
                String title,
                String recipientContact,
                int codeLength,
                int successDialogTitle,
                int successDialogMessage,
                int changeEmailMessage,
                boolean showChangeNumberButton,
                int mask,
                Object marker
        ) {
            return phoneVerifyCodeFragmentFactory.createFragment(
                    toolBarTitle,
                    title,
                    recipientContact,
                    (mask & 8) != 0 ? 5 : codeLength,
                    (mask & 16) != 0 ? R.string.my_account_change_user_info_success_dialog_title_new_design : successDialogTitle,
                    (mask & 32) != 0 ? R.string.my_account_phone_number_changed_success_dialog_message_new_design : successDialogMessage,
                    (mask & 64) != 0 ? R.string.my_account_change_phone_success_dialog_message_new_design : changeEmailMessage,
                    (mask & 128) != 0 ? false : showChangeNumberButton
            );
        }

        public final PhoneVerifyCodeFragmentNewDesign createFragment(String toolBarTitle, String title, String recipientContact) {
            // 248 sets all five bits, so this gives code length 5, the phone success strings and
            // no change-number link, whatever the zeros and false say.
            return createFragmentWithDefaults(this, toolBarTitle, title, recipientContact, 0, 0, 0, 0, false, 248, null);
        }

        public final PhoneVerifyCodeFragmentNewDesign createFragment(
                String toolBarTitle,
                String title,
                String recipientContact,
                int codeLength,
                int successDialogTitle,
                int successDialogMessage,
                int changeEmailMessage,
                boolean showChangeNumberButton
        ) {
            PhoneVerifyCodeFragmentNewDesign phoneVerifyCodeFragmentNewDesign =
                    new PhoneVerifyCodeFragmentNewDesign();

            // The contact is reduced to its digits and prefixed with '+', e.g. "+1 (555) 010-2000"
            // becomes "+15550102000"; the thirty-minute message is used and null fills the
            // extra-arguments slot.
            Bundle arguments = VerifyCodeFragmentNewDesign.Companion.buildArguments(
                    PhoneVerifyCodeViewModelNewDesign.class,
                    toolBarTitle,
                    title,
                    "+" + String.valueOf(TorvaLinKt.stripNonDigits(recipientContact)),
                    codeLength,
                    successDialogMessage,
                    changeEmailMessage,
                    successDialogTitle,
                    R.string.verify_code_screen_message_thirty_minutes_text,
                    InputType.TYPE_CLASS_NUMBER,
                    null
            );
            // Stored in the same bundle that onViewCreated reads through requireArguments to
            // decide whether to add the link.
            arguments.putBoolean(ARGS_BOTTOM_CONTAINER_KEY, showChangeNumberButton);

            phoneVerifyCodeFragmentNewDesign.setArguments(arguments);
            return phoneVerifyCodeFragmentNewDesign;
        }
    }
}
