/*
 * Adapts the shared verify-code screen for the encrypted-folder flow. The view model is fetched at
 * activity scope, so the code step shares state with the host activity and the other steps. The
 * base toolbar is hidden, and a "change number" section is added that sends the flow back to phone
 * entry by setting RESET_PASSWORD. VerifyCodeFactory packs the recipient and screen texts into the
 * fragment's arguments.
 */
package com.ixvizo.encrypted_folder;

import android.text.InputType;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiRepository;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.DrataVoApplication;
import com.ixvizo.base.DefaultViewModelFactory;
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign;
import com.dratavo.R;

public final class EncryptedFolderVerifyCodeFragmentNewDesign extends VerifyCodeFragmentNewDesign<EncryptedFolderViewModelNewDesign> {

    /**
     * Used by the host activity as Companion.newInstance(phoneNumber) for the VERIFY_CODE state.
     */
    public static final EncryptedFolderVerifyCodeFragmentNewDesign.VerifyCodeFactory Companion =
            new EncryptedFolderVerifyCodeFragmentNewDesign.VerifyCodeFactory(null);

    @Override
    public EncryptedFolderViewModelNewDesign createViewModel(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        final ApiRepository apiRepository = DrataVoApplication.appComponent.getApiHelper();
        Intrinsics.checkNotNullExpressionValue(apiRepository, "appComponent.apiHelper");
        UserDataPreferenceHelper userDataPreferenceHelper = DrataVoApplication.appComponent.getUserDataPreferenceHelper();
        Intrinsics.checkNotNullExpressionValue(userDataPreferenceHelper, "appComponent.userDataPreferenceHelper");
        // A new model is built on every call, even when the provider ignores the factory.
        EncryptedFolderModelNewDesign encryptedModel = new EncryptedFolderModelNewDesign(apiRepository, userDataPreferenceHelper);
        final DefaultViewModelFactory viewModelFactory = new DefaultViewModelFactory(encryptedModel, this, savedInstanceState);
        ViewModel viewModel = new ViewModelProvider(activity, viewModelFactory).get(getModelViewType());
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     …).get(getModelViewType())");
        return (EncryptedFolderViewModelNewDesign) viewModel;
    }


    public final void adjustBaseVerifyLayout(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        View toolbar = view.findViewById(R.id.toolbar);
        // This expects the base layout to contain R.id.toolbar; a missing id would throw here. The
        // host activity already shows its own toolbar.
        toolbar.setVisibility(View.GONE);
        ViewGroup bottomContainer = (ViewGroup) view.findViewById(R.id.bottom_container);
        // The bottom container is optional. Without it, no change-number section is added.
        if (bottomContainer != null) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            bottomContainer.addView(inflater.inflate(R.layout.verify_code_bottom_change_number_new_design, bottomContainer, false));
        }

        // The changePhoneNumber view must exist, normally from the layout inflated above, or the
        // listener call throws.
        TextView textView = (TextView) view.findViewById(R.id.changePhoneNumber);
        textView.setOnClickListener(clicked ->
                onChangeNumberClicked(this, clicked));
    }

    private static final void onChangeNumberClicked(final EncryptedFolderVerifyCodeFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Sets the shared state directly. The activity's observer then replaces this step with
        // phone entry.
        fragment.getViewModel().getEncryptedState().setValue("RESET_PASSWORD");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Runs after super so the base screen's views exist before they are hidden or extended.
        adjustBaseVerifyLayout(view);
    }

    public static final class VerifyCodeFactory {
        private VerifyCodeFactory() {
        }

        public VerifyCodeFactory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * recipientContact must be non-null; the activity passes the view model's stored phone
         * number.
         */
        public final EncryptedFolderVerifyCodeFragmentNewDesign newInstance(String recipientContact) {
            Intrinsics.checkNotNullParameter(recipientContact, "recipientContact");
            EncryptedFolderVerifyCodeFragmentNewDesign fragment = new EncryptedFolderVerifyCodeFragmentNewDesign();
            // The title is resolved once, from the application context, and stored in the
            // arguments when the fragment is created.
            String title = DrataVoApplication.getAppContext().getString(R.string.encrypted_verification_code);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.encrypted_verification_code)");

            // The success title, the input type and the extra arguments are the base screen's defaults.
            fragment.setArguments(VerifyCodeFragmentNewDesign.Companion.buildArguments(
                    EncryptedFolderViewModelNewDesign.class,
                    "",
                    title,
                    recipientContact,
                    5,
                    R.string.my_account_phone_number_changed_success_dialog_message_new_design,
                    R.string.my_account_change_phone_success_dialog_message_new_design,
                    R.string.my_account_change_user_info_success_dialog_title_new_design,
                    R.string.encrypted_enter_a_single_use_code,
                    InputType.TYPE_CLASS_NUMBER,
                    null));
            // The arguments are set before the fragment is returned, so they survive the fragment
            // being recreated.
            return fragment;
        }
    }
}
