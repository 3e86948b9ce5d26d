/*
 * Dialog that asks for a password, with a SpaceStrippingWatcher attached to the field. Confirming
 * passes the typed text to onPositiveClick and closes the dialog, but only when it has at least 6
 * characters. The view binding is created in onCreateDialog and cleared in onDestroy.
 */
package app.dalletro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dratavo.databinding.LayoutPasswordL2fDialogBinding;

import app.dialog3.BaseDialogFragment;
import app.ui2.KeyboardUtils;
import app.widget.SpaceStrippingWatcher;

public class PasswordDialog extends BaseDialogFragment {

    private LayoutPasswordL2fDialogBinding binding;

    public static void show(Activity activity, FragmentManager fragmentManager) {
        if (activity.isFinishing()) return;

        new PasswordDialog().showNow(fragmentManager, "password_dialog");
    }

    public PasswordDialog() {
        super(12325);
    }

    private boolean isPasswordValid() {
        // Counts the field's current length; e.g. "abc12" (5) fails and "abc123" (6) passes.
        int minPswLength = 6;
        return binding.etPassword.getText().length() >= minPswLength;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * An invalid password does nothing: no message appears and the dialog stays open.
     */
    private void onConfirmClick(View view) {
        if (isPasswordValid()) {
            // The keyboard is hidden before the result is delivered and the dialog closed.
            KeyboardUtils.hideKeyboard(binding.btnConfirm);
            onPositiveClick(binding.etPassword.getText().toString());
            // Allowing state loss means a dismiss after the state is saved does not throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity the base dialog is returned and binding stays null.
        if (activity == null) return super.onCreateDialog(savedInstanceState);

        AppCompatDialog dialog = new AppCompatDialog(activity);

        binding = LayoutPasswordL2fDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        dialog.setContentView(binding.getRoot());
        binding.tvHeaderClose.setOnClickListener(this::onCloseClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);

        binding.etPassword.addTextChangedListener(new SpaceStrippingWatcher(binding.etPassword));

        // 90% of the screen width, e.g. 1080 px gives 972; the height is read back from the window
        // so only the width changes.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = dialog.getWindow().getAttributes().height;
        dialog.getWindow().setLayout(width, height);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding so the fragment no longer holds the view tree.
        binding = null;
    }
}
