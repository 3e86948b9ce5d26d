/*
 * Builds a plain AppCompatDialog around the inflated binding layout. The only control it wires is
 * the OK button, which closes the fragment.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.databinding.AppleSubscriptionDetectedDialogBinding;

/**
 * Tells the user that a subscription bought through Apple was found; the button closes it.
 */
public class AppleSubscriptionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppleSubscriptionDetectedDialogBinding binding =
                AppleSubscriptionDetectedDialogBinding.inflate(LayoutInflater.from(requireContext()));
        // Closing with dismissAllowingStateLoss still works after the host has saved its state,
        // where a plain dismiss would throw.
        binding.okThanksButton.setOnClickListener(view -> dismissAllowingStateLoss());
        Dialog dialog = new AppCompatDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        return dialog;
    }
}
