/*
 * Builds a non-cancelable AlertDialog whose title, message and button labels come from the
 * fragment's arguments, and reports button clicks with a dialog id to handlers inherited from
 * BaseDialogFragment. newInstance stores string resource ids in a Bundle. onCreateDialog reads
 * them back through getArgumentText, which resolves ids and also accepts plain strings, and adds
 * the negative button only when its key is present.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.CommonColors;

public class AlertDialogFragment extends BaseDialogFragment {

    private static final String ID = "ID";
    private static final String HEADER = "HEADER";
    private static final String MESSAGE = "MESSAGE";
    private static final String POSITIVE = "POSITIVE";
    private static final String NEGATIVE = "NEGATIVE";

    /**
     * Filled in onCreateDialog from the ID argument and read by both click handlers, so callers
     * can tell which dialog was answered.
     */
    private int dialogId;

    public AlertDialogFragment() {
        super(0);
    }

    public static DialogFragment newInstance(int id, int header, int message, int positive,
                                             Integer negative) {
        final Bundle args = new Bundle();
        args.putInt(ID, id);
        args.putInt(HEADER, header);
        args.putInt(MESSAGE, message);
        args.putInt(POSITIVE, positive);
        // A null negative leaves the key out, and that is how setNegativeButton knows to skip the
        // button, which gives a one-button dialog.
        if (negative != null) {
            args.putInt(NEGATIVE, negative);
        }

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getMessage() {
        return getArgumentText(MESSAGE);
    }

    private String getHeader() {
        return getArgumentText(HEADER);
    }

    private void setPositiveButton(AlertDialog.Builder builder) {
        if (getArguments().containsKey(POSITIVE)) {
            builder.setPositiveButton(getArgumentText(POSITIVE), (dialog, which)
                    -> onPositiveButtonClicked(dialog, which));
        }
    }

    private void setNegativeButton(AlertDialog.Builder builder) {
        if (getArguments().containsKey(NEGATIVE)) {
            builder.setNegativeButton(getArgumentText(NEGATIVE), (dialog, which)
                    -> onNegativeButtonClicked(dialog, which));
        }
    }

    private void onPositiveButtonClicked(DialogInterface dialogInterface, int i) {
        onPositiveClick(null, dialogId);
    }

    private void onNegativeButtonClicked(DialogInterface dialogInterface, int i) {
        onNegativeClick(dialogId);
    }

    private String getArgumentText(String key) {
        // A String value is used as is; any other value is read with getInt and resolved as a
        // string resource id, so the ints stored by newInstance go through getString, and a
        // missing key reads as 0, which getString cannot resolve.
        String messageText = (getArguments().get(key)) instanceof String ?
                (String) getArguments().get(key) : null;
        return messageText == null ? getString(getArguments().getInt(key)) : messageText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null || getArguments() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        dialogId = getArguments().getInt(ID, DIALOG_ID);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getMessage())
                .setTitle(getHeader());

        setPositiveButton(builder);
        setNegativeButton(builder);

        builder.setCancelable(false);

        Dialog dialog = builder.create();
        // Both the builder and the fragment are made non-cancelable, so back presses and outside
        // taps leave it open and only the buttons close it.
        setCancelable(false);

        // The title divider is looked up by name among the platform's own ids; when the theme has
        // none, no view is found and the recoloring is skipped.
        View divider = dialog.findViewById(getContext().getResources().getIdentifier("titleDivider", "id", "android"));

        if (divider != null) {
            divider.setBackgroundColor(getContext().getResources().getColor(CommonColors.dialogTitleDivider));
        }

        return dialog;
    }
}
