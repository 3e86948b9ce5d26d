/*
 * Shows a bottom sheet with a title and a caller-supplied layout as its body. show stores the
 * title and the layout id in the fragment arguments. customizeDialog, the base-class hook it
 * overrides, then sets the sheet's content view, inflates the layout into the content frame and
 * fills in the title.
 */
package com.dalreza.share.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;

public class ShareHintDialog extends AbstractBottomSheetsStandardDialogFragment {

    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String LAYOUT_KEY = "LAYOUT_KEY";

    private static final int DIALOG_ID = 939;

    public static void show(Activity activity, FragmentManager fm, String title,
                            @LayoutRes int layout) {
        // Nothing is shown when the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        ShareHintDialog fragment = new ShareHintDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putInt(LAYOUT_KEY, layout);
        fragment.setArguments(args);
        fragment.showNow(fm, ShareHintDialog.class.getSimpleName());
    }

    public ShareHintDialog() {
        super(DIALOG_ID);
    }

    @Override
    public Dialog customizeDialog(Dialog bottomSheetDialog) {
        bottomSheetDialog.setContentView(R.layout.dialog_share_hint);
        TextView title = bottomSheetDialog.findViewById(androidx.appcompat.R.id.title);

        // With no arguments, the sheet keeps an empty content frame and the layout's own title
        // text.
        if (getArguments() != null) {
            FrameLayout contentContainer = bottomSheetDialog.findViewById(R.id.content_container);
            contentContainer.addView(LayoutInflater.from(getContext()).inflate(getArguments().getInt(LAYOUT_KEY, 0),
                    contentContainer, false));
            title.setText(getArguments().getString(TITLE_KEY));
        }
        // Tapping the title dismisses the sheet whether or not arguments were present.
        title.setOnClickListener(v -> dismissAllowingStateLoss());
        return bottomSheetDialog;
    }
}
