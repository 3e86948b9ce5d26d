/*
 * Bottom-sheet dialog fragment that shows an HTML-formatted title and an optional message. The
 * static showDialog methods pack both strings into the fragment arguments, and onCreate reads them
 * back, so the texts survive recreation of the fragment. onCreateDialog builds a transparent
 * BottomSheetDialog, fills it through customizeDialog and expands it fully once it is shown.
 * Tapping the title dismisses the dialog.
 */
package com.dratavo.mydocs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;

public class InfoHintDialog extends AbstractBottomSheetsStandardDialogFragment {

    public static final int DIALOG_ID = 165;

    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";

    private String title;
    private String message;


    /**
     * A messageId of 0 or below means no message: it becomes an empty string, which
     * customizeDialog hides.
     */
    public static void showDialog(Activity activity, FragmentManager fm, int titleId, int messageId) {
        showDialog(activity,
                fm,
                activity.getString(titleId),
                (messageId > 0) ? activity.getString(messageId) : "");
    }

    /**
     * Does nothing for an activity that is finishing. Each call adds a new fragment tagged with
     * the class's simple name, and any fragment already under that tag is left in place;
     * commitAllowingStateLoss also lets this run after state has been saved.
     */
    public static void showDialog(Activity activity, FragmentManager fm, String title, String message) {
        if (activity.isFinishing()) {
            return;
        }

        InfoHintDialog dialog = new InfoHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(MESSAGE_KEY, message);
        dialog.setArguments(bundle);

        fm.beginTransaction().add(dialog, InfoHintDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, which is
     * why the texts travel in arguments and not in constructor parameters.
     */
    public InfoHintDialog() {
        super(DIALOG_ID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            message = getArguments().getString(MESSAGE_KEY);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetTransparentDialog);
        customizeDialog(dialog);
        // Runs once the sheet is shown. design_bottom_sheet is the material library's sheet
        // container: its background is made transparent, and STATE_EXPANDED opens it fully instead
        // of at peek height.
        dialog.setOnShowListener(shownDialog -> {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public Dialog customizeDialog(Dialog alertDialog) {
        int new_design_layout = R.layout.info_dialog_new_design;
        int old_design_layout = R.layout.info_dialog;

        // Utils.isNewDesign picks between two layouts, and both must contain the info_title and
        // info_message views.
        boolean isNewDesign = Utils.isNewDesign(requireContext());

        alertDialog.setContentView(isNewDesign ? new_design_layout : old_design_layout);

        TextView infoTitle = alertDialog.findViewById(R.id.info_title);
        TextView infoMessage = alertDialog.findViewById(R.id.info_message);

        infoTitle.setOnClickListener(v -> dismissAllowingStateLoss());

        // The title is parsed as HTML in legacy mode, so markup such as bold or line breaks is
        // rendered.
        infoTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // A null or empty message hides its view entirely.
        if (TextUtils.isEmpty(message)) {
            infoMessage.setVisibility(View.GONE);
        } else {
            infoMessage.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        alertDialog.setCancelable(true);
        return alertDialog;
    }

}
