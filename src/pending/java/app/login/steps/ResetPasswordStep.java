/*
 * Shows the reset-password scene in the activity's ViewFlipperLayout and wires two password inputs
 * and a submit button. Both inputs report into one shared SerializableMap, whose observer keeps
 * the button enabled only while no entry is true. On click, both typed values go to
 * viewModel.changePasswordButtonClick, together with a code and a user id taken from the launching
 * intent. As with the combiner steps, setup runs directly when the scene is already current, and
 * otherwise through the flip listener registered first.
 */
package app.login.steps;

import android.view.View;
import android.widget.EditText;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ViewFlipperLayout;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign;
import com.ixvizo.utils.ObservableMap;
import com.dratavo.R;

import java.util.Objects;

import app.dialog2.SerializableMap;

import torvalin.TorvaLinKt;

public final class ResetPasswordStep implements LoginStep {

    private final void setupPasswordFields(
            LoginActivityNewDesign activity, LoginViewModelNewDesign viewModel) {

        View resetPasswordButton = activity.findViewById(R.id.ecnrypted_folder_password_btn);

        // One map is shared by both fields, so a true entry from either field disables the button.
        SerializableMap<ObservableMap> validator = new SerializableMap<>(false, 1, null);
        validator.addObserver(map -> {
            if (resetPasswordButton != null) {
                // Enabled means no value in the map is true; an empty map leaves the button
                // enabled.
                resetPasswordButton.setEnabled(!map.values().contains(true));
            }
        });

        InputNewDesign newPasswordField = activity.findViewById(R.id.new_password_field);
        if (newPasswordField != null) {
            String newPassword = activity.getString(R.string.reset_pass_enter_pass_hint_new_design);
            TorvaLinKt.setupPasswordField(newPasswordField, newPassword);
            // The same password rules and the same validator are bound to the retype field below,
            // so both inputs are checked identically.
            TorvaLinKt.bindValidator(newPasswordField, InputNewDesign.Companion.getPasswordRules(), validator);
            newPasswordField.getInputTitle().setVisibility(View.GONE);
        }

        InputNewDesign retypePasswordField = activity.findViewById(R.id.retype_password_field);
        if (retypePasswordField != null) {
            String retypePassword = activity.getString(R.string.reset_pass_reenter_pass_hint_new_design);
            TorvaLinKt.setupPasswordField(retypePasswordField, retypePassword);
            TorvaLinKt.bindValidator(retypePasswordField, InputNewDesign.Companion.getPasswordRules(), validator);
            retypePasswordField.getInputTitle().setVisibility(View.GONE);
        }

        if (resetPasswordButton != null) {
            resetPasswordButton.setOnClickListener(v -> {
                // The fields are read at click time, not at setup, so the latest typed text is
                // what gets sent.
                EditText newPasswordEdit = newPasswordField != null ? newPasswordField.getEditText() : null;
                String newPassword = String.valueOf(newPasswordEdit != null ? newPasswordEdit.getText() : null);
                EditText retypePasswordEdit = retypePasswordField != null ? retypePasswordField.getEditText() : null;
                String retypePassword = String.valueOf(retypePasswordEdit != null ? retypePasswordEdit.getText() : null);
                // Missing intent extras become empty strings rather than null.
                viewModel.changePasswordButtonClick(
                        newPassword,
                        retypePassword,
                        Objects.requireNonNullElse(activity.getIntent().getStringExtra("KEY_CODE_RESET_PASSWORD_BUNDLE"), ""),
                        Objects.requireNonNullElse(
                                activity.getIntent().getStringExtra("KEY_USERID_RESET_PASSWORD_BUNDLE"),
                                "")
                );
            });
        }
    }

    @Override
    public void showStep(LoginActivityNewDesign activity, LoginViewModelNewDesign viewModel, boolean needAnimation) {
        ViewFlipperLayout layout = activity.findViewById(R.id.view_flipper);
        layout.setFlipListener(new ViewFlipperLayout.FlipListener() {
            @Override
            public void onChildAttached(View view) {
                setupPasswordFields(activity, viewModel);
            }
        });

        ViewFlipperLayout.FlipItem item;

        // When the reset scene is already showing, setup reruns directly and no new flip item is
        // set.
        if (layout.getCurrentFlipItem() != null &&
                layout.getCurrentFlipItem().getLayoutId() == R.layout.login_reset_password_scene_new_design) {
            setupPasswordFields(activity, viewModel);
            return;
        }

        // Otherwise a new flip item for the reset scene replaces the current one, and
        // setupPasswordFields is left to the onChildAttached listener registered above.
        item = new ViewFlipperLayout.FlipItem(R.layout.login_reset_password_scene_new_design, 0L, null, 6, null);
        layout.setCurrentFlipItem(item);
    }
}
