/*
 * Shows a non-cancelable AlertDialog whose title, message and button labels come from fragment
 * arguments, given either as string resource ids or as ready strings under the same keys.
 * onCreateDialog reads the id and builds the dialog, and the private getString resolves each key
 * whichever form it holds. Button clicks hand the stored id to the inherited onPositiveClick and
 * onNegativeClick.
 */
package com.dratavo.common_uses.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dratavo.R;

public class DialogWithDefaultHeader extends AbstractDialog {

    private static final String TAG_ID = "ID";

    private static final String TAG_TITLE = "HEADER";

    private static final String TAG_MESSAGE = "MESSAGE";

    private static final String TAG_POSITIVE_BUTTON = "POSITIVE";

    private static final String TAG_NEGATIVE_BUTTON = "NEGATIVE";

    /**
     * Set in onCreateDialog before the buttons are built; the click lambdas read this field only
     * when clicked.
     */
    private int dialogId;

    /**
     * Resource-id form. The negative button is optional, and leaving its key out is what makes
     * provideNegativeButton skip it.
     */
    public static DialogFragment newInstance(int id, int title, int message, int positiveButton, Integer negativeButton) {
        Bundle args = new Bundle();
        args.putInt(TAG_ID, id);
        args.putInt(TAG_TITLE, title);
        args.putInt(TAG_MESSAGE, message);
        args.putInt(TAG_POSITIVE_BUTTON, positiveButton);
        if (negativeButton != null) {
            args.putInt(TAG_NEGATIVE_BUTTON, negativeButton);
        }
        DialogWithDefaultHeader fragment = new DialogWithDefaultHeader();
        fragment.setArguments(args);
        return fragment;
    }

    public static DialogFragment newInstance(int id, String title, String message, String positiveButton, String negativeButton) {
        Bundle args = new Bundle();
        args.putInt(TAG_ID, id);
        args.putString(TAG_TITLE, title);
        args.putString(TAG_MESSAGE, message);
        args.putString(TAG_POSITIVE_BUTTON, positiveButton);
        if (negativeButton != null) {
            args.putString(TAG_NEGATIVE_BUTTON, negativeButton);
        }
        DialogWithDefaultHeader fragment = new DialogWithDefaultHeader();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes 0 to the parent; the id actually used comes from the arguments in onCreateDialog.
     */
    public DialogWithDefaultHeader() {
        super(0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity or arguments the parent's default dialog is returned, and no buttons
        // or id are set.
        if (getActivity() == null || getArguments() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        dialogId = getArguments().getInt(TAG_ID, DIALOG_ID);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(provideMessage())
                .setTitle(provideTitle());

        providePositiveButton(builder);
        provideNegativeButton(builder);

        builder.setCancelable(false);

        Dialog mDialog = builder.create();

        // The fragment-level flag is needed too, because DialogFragment applies its own cancelable
        // setting to the dialog it shows, overriding the builder's.
        setCancelable(false);

        // Looks up the platform title divider by name; getIdentifier yields 0 when no such id
        // exists and the view may be absent, hence the null check.
        View titleDivider = mDialog.findViewById(getContext().getResources().getIdentifier("titleDivider", "id", "android"));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_title_divider));
        }

        return mDialog;
    }

    private void provideNegativeButton(AlertDialog.Builder builder) {
        if (getArguments().containsKey(TAG_NEGATIVE_BUTTON)) {
            builder.setNegativeButton(getString(TAG_NEGATIVE_BUTTON), (anInterface, i) -> onNegativeClick(dialogId));
        }
    }

    private void providePositiveButton(AlertDialog.Builder builder) {
        if (getArguments().containsKey(TAG_POSITIVE_BUTTON)) {
            builder.setPositiveButton(getString(TAG_POSITIVE_BUTTON), (dialog, which) -> {
                onPositiveClick(null, dialogId);
            });
        }
    }

    private String provideTitle() {
        return getString(TAG_TITLE);
    }

    private String provideMessage() {
        return getString(TAG_MESSAGE);
    }

    /**
     * A String under the key wins; otherwise the key's int is taken as a string resource id and
     * resolved through Fragment.getString(int), e.g. TAG_TITLE holding a resource id yields that
     * resource's text.
     */
    private String getString(String titleTag) {
        String result = getArguments().get(titleTag) instanceof String ? (String) getArguments().get(titleTag) : null;
        if (result == null) {
            result = getString(getArguments().getInt(titleTag));
        }
        return result;
    }
}
