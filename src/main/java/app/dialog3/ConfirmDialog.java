/*
 * Shows a confirmation dialog with a dismiss control and two answer buttons. Each answer button
 * reports its own code through onPositiveClick, together with the id this dialog hands its
 * superclass, and then the dialog closes.
 */
package app.dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public class ConfirmDialog extends BaseButtonDialog {

    public ConfirmDialog() {
        super(12112);
    }

    /**
     * Does nothing if the activity is already finishing. Otherwise it adds a new instance through
     * a fragment transaction tagged with the class name, so callers never build or show the dialog
     * themselves.
     */
    public static void show(
            Activity activity,
            FragmentManager fragmentManager) {
        if (activity.isFinishing()) {
            return;
        }

        ConfirmDialog rateDialogFragment = new ConfirmDialog();
        fragmentManager.beginTransaction()
                .add(rateDialogFragment, ConfirmDialog.class.getName())
                .commit();
    }

    private void onFirstButtonClicked(View v) {
        // The second argument matches the id given to the superclass constructor, and the result
        // is reported before the dialog is dismissed.
        onPositiveClick(12113, 12112);
        dismissAllowingStateLoss();
    }

    private void onSecondButtonClicked(View v) {
        // This button dismisses first and then reports, the reverse of the first button's order.
        dismissAllowingStateLoss();
        onPositiveClick(12114, 12112);
    }

    @Override
    public Dialog customizeDialog(Dialog dialogView) {
        dialogView.setContentView(CommonUsesLayoutIds.confirmLayout);
        // The dismiss control only closes the dialog and reports no code.
        dialogView.findViewById(CommonUsesViewIds.dismissButton).setOnClickListener(
                (v) -> dismissAllowingStateLoss());
        dialogView.findViewById(CommonUsesViewIds.firstButton).setOnClickListener(this::onFirstButtonClicked);
        dialogView.findViewById(CommonUsesViewIds.secondButton).setOnClickListener(this::onSecondButtonClicked);
        return dialogView;
    }
}
