/*
 * Dialog that shows a header and body text, each passed as a string resource id through fragment
 * arguments. show stores the two ids in the arguments and displays the dialog at once;
 * customizeDialog reads them back to fill its layout. Tapping the header dismisses the dialog.
 */
package app.dalletro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;

import app.dialog3.BaseButtonDialog;

public class InformationDialog extends BaseButtonDialog {

    private AppCompatTextView headerView;
    private AppCompatTextView contentView;

    public InformationDialog() {
        super(1267);
    }

    public static void show(Activity activity, FragmentManager fragmentManager,
                            int headerResId, int contentResId) {
        // Nothing is shown while the activity is finishing.
        if (activity.isFinishing()) return;

        InformationDialog dialog = new InformationDialog();
        Bundle args = new Bundle();
        args.putInt("HEADER", headerResId);
        args.putInt("CONTENT", contentResId);
        dialog.setArguments(args);
        // showNow commits immediately, so the dialog is attached when show returns.
        dialog.showNow(fragmentManager, "L2f_information_dialog");
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.setContentView(R.layout.l2f_dialog_information);

        headerView = dialog.findViewById(R.id.tvHeader);
        contentView = dialog.findViewById(R.id.tvContent);

        // Both ids must be present: a missing key reads as 0, which getString cannot resolve as a
        // string resource.
        headerView.setText(getString(getArguments().getInt("HEADER")));
        contentView.setText(getString(getArguments().getInt("CONTENT")));

        // The header doubles as the close control; dismissAllowingStateLoss does not throw if
        // state was already saved.
        headerView.setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }
}
