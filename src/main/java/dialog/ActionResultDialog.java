/*
 * Shows a result message in a dialog that cannot be cancelled by back or by an outside touch. A
 * success result closes itself two seconds after its view is built. A failure result shows a cross
 * icon and a button that closes it. The outcome flag and the message travel through the fragment
 * arguments that newInstance sets and onCreateView reads.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dratavo.R;
import com.dratavo.databinding.ActionResultFragmentBinding;

import com.dratavo.common_uses.dialog.BaseDialogFragment;

public class ActionResultDialog extends BaseDialogFragment {

    private final Runnable dismissAction = this::dismissLater;
    private ActionResultFragmentBinding binding;

    public static ActionResultDialog newInstance(boolean isPositive, String resultMessage) {
        Bundle bundle = new Bundle();
        ActionResultDialog fragment = new ActionResultDialog();
        bundle.putBoolean("isPositive", isPositive);
        // The message is stored under the negativeText key, the same key onCreateView reads it
        // from.
        bundle.putString("negativeText", resultMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        binding = ActionResultFragmentBinding.inflate(inflater, container, false);

        boolean isPositive = bundle.getBoolean("isPositive");
        String resultMessage = bundle.getString("negativeText");

        binding.message.setText(resultMessage);

        if (!isPositive) {
            binding.icon.setImageResource(R.drawable.cross_pic);
            // In case of error we show the button and close just by click,
            // canceledOnTouchOutside for the dialog is false here
            binding.buttonsContainer.setVisibility(View.VISIBLE);
            binding.positiveButton.setOnClickListener(this::onPositiveClick);
        } else {
            // Dismiss current dialog after 2 sec automatically
            // View exists for sure, so I can apply delayed task for dialog removing
            binding.getRoot().postDelayed(dismissAction, 2000L);
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
            // With both flags off, only the button or the timer can close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so the binding is not held past the fragment.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void dismissDialog() {
        // The null check skips dismissal when the fragment has no dialog, and
        // dismissAllowingStateLoss lets the delayed call close it even after state has been saved.
        if (getDialog() != null) {
            dismissAllowingStateLoss();
        }
    }

    private void dismissLater() {
        dismissDialog();
    }

    private void onPositiveClick(View v) {
        dismissDialog();
    }
}
