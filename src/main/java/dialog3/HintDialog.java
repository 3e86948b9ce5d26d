/*
 * Shows a hint dialog whose body is a caller-chosen layout under a title. The static
 * showHintDialog packs the title and layout id into the fragment arguments. customizeDialog reads
 * them back to fill the fixed frame layout, and a tap on the title closes the dialog.
 */
package dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;

import app.dialog3.BaseButtonDialog;

public class HintDialog extends BaseButtonDialog {
    /**
     * Passed to the base dialog constructor in place of a per-instance value.
     */
    private static final int ID = 939;

    public static void showHintDialog(Activity context, FragmentManager fragmentManager,
                                      String title,
                                      @LayoutRes int viewId) {
        // A finishing activity cannot host a new fragment, so the call quietly does nothing.
        if (context.isFinishing()) {
            return;
        }

        HintDialog fragment = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_KEY", title);
        bundle.putInt("LAYOUT_KEY", viewId);
        fragment.setArguments(bundle);
        // showNow runs the transaction at once, so the dialog is attached when this method
        // returns.
        fragment.showNow(fragmentManager, HintDialog.class.getSimpleName());
    }

    public HintDialog() {
        super(ID);
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.setContentView(R.layout.dialog_share_hint);
        TextView title = dialog.findViewById(com.appsflyer.R.id.title);
        // With no arguments the frame is shown empty and untitled, but the title still dismisses.
        if (getArguments() != null) {
            FrameLayout container =
                    dialog.findViewById(R.id.content_container);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A missing LAYOUT_KEY falls back to 0, so callers must always supply a real layout
            // id.
            container.addView(inflater.inflate(getArguments().getInt("LAYOUT_KEY", 0),
                    container, false));

            title.setText(getArguments().getString("TITLE_KEY"));
        }

        // The title doubles as the close control; dismissAllowingStateLoss avoids a crash if state
        // was already saved.
        title.setOnClickListener((v) -> dismissAllowingStateLoss());

        return dialog;
    }
}
