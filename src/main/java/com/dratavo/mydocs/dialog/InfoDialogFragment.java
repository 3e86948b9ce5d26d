/*
 * Shows a title and an optional message, both rendered from HTML, in a bottom sheet that opens
 * fully expanded. showInfoDialogById turns resource ids into strings and passes them to
 * showInfoDialog. showInfoDialog puts both texts into the fragment arguments, and onCreate reads
 * them back into fields. onCreateDialog then creates a BottomSheetDialog, fills it through
 * customizeDialog and expands it when shown. Because the texts travel only through the arguments,
 * they are restored when the fragment is recreated.
 */
package com.dratavo.mydocs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import app.dialog3.BaseButtonDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

public class InfoDialogFragment extends BaseButtonDialog {
    /**
     * Keys for the title and message inside the arguments bundle.
     */
    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";

    private String titleText;
    private String messageText;

    public InfoDialogFragment() {
        super(165);
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Runs from the show listener. It clears the sheet container's background so the inflated
     * layout supplies its own, and forces the expanded state so all content is visible without
     * dragging; if the container is not found, nothing changes.
     */
    private static void expandBottomSheet(BottomSheetDialog dialog, DialogInterface dialogInterface) {
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A messageId of zero or less gives an empty message; for example, messageId 0 becomes "", and
     * customizeDialog then hides the message view.
     */
    public static void showInfoDialogById(final Activity activity,
                                          final FragmentManager fragmentManager, final int titleId,
                                          final int messageId) {
        showInfoDialog(activity, fragmentManager,
                activity.getString(titleId),
                messageId > 0 ? activity.getString(messageId) : "");
    }

    public static void showInfoDialog(final Activity activity,
                                      final FragmentManager fragmentManager, final String title,
                                      final String message) {
        // Nothing is added while the activity is finishing.
        if (activity.isFinishing()) return;

        final InfoDialogFragment dialog = new InfoDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(MESSAGE_KEY, message);
        dialog.setArguments(bundle);
        // The fragment is tagged with its class's simple name and committed with a plain commit,
        // so this must run before the state is saved.
        fragmentManager
                .beginTransaction()
                .add(dialog, InfoDialogFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        // Both layouts must contain views with the ids info_title and info_message, because the
        // lookups below assume they exist.
        dialog.setContentView(AppUtils.hasNewDesign(requireContext())
                ? R.layout.info_dialog_new_design : R.layout.info_dialog);

        TextView title = dialog.findViewById(R.id.info_title);
        TextView message = dialog.findViewById(R.id.info_message);

        // Tapping the title closes the dialog.
        title.setOnClickListener(this::onCloseClicked);
        title.setText(HtmlCompat.fromHtml(titleText, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // A null or empty message removes the message view from the layout instead of showing a
        // blank line.
        if (TextUtils.isEmpty(messageText)) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(HtmlCompat.fromHtml(messageText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        dialog.setCancelable(true);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both text fields stay null.
        if (getArguments() != null) {
            this.titleText = getArguments().getString(TITLE_KEY);
            this.messageText = getArguments().getString(MESSAGE_KEY);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(),
                R.style.BottomSheetTransparentDialog);
        // The content is set before the dialog is shown, so the sheet found in expandBottomSheet
        // already holds the inflated layout.
        customizeDialog(bottomSheetDialog);
        bottomSheetDialog.setOnShowListener(dialogInterface ->
                expandBottomSheet(bottomSheetDialog, dialogInterface));
        return bottomSheetDialog;
    }
}
