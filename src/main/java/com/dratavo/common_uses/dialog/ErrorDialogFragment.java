/*
 * Shows an error dialog with a header, a message and one OK button, built from fragment arguments.
 * The newInstance overloads put the message, an optional header, an optional id and an optional
 * extra bundle into the arguments. onCreateDialog reads them and, when no header was given, splits
 * one off a "Title: text" message. On OK it passes the extra bundle and id to the inherited
 * onPositiveClick before dismissing, and cancel passes the same id to onCancelled.
 */
package com.dratavo.common_uses.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.dratavo.R;

public class ErrorDialogFragment extends AbstractDialog {
    public static final int ERROR_DIALOG_ID = 123;
    private int dialogId;

    protected static final String TAG_HEADER = "HEADER";
    protected static final String TAG_MESSAGE = "MESSAGE";

    public static final String TAG_ADDITIONAL_ARGUMENTS = "additionalArguments";
    protected static final String TAG_ID = "ID";

    public static DialogFragment newInstance(String message) {
        return newInstance(null, message, null);
    }

    public static DialogFragment newInstance(String header, String message) {
        return newInstance(header, message, null);
    }

    public static DialogFragment newInstance(String header, String message, Bundle additionalArguments) {
        Bundle args = new Bundle();
        if (header != null) {
            args.putString(TAG_HEADER, header);
        }
        args.putString(TAG_MESSAGE, message);
        if (additionalArguments != null) {
            args.putBundle(TAG_ADDITIONAL_ARGUMENTS, additionalArguments);
        }

        DialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id goes into the bundle set by the inner newInstance, since setArguments keeps that
     * bundle and getArguments returns the same object.
     */
    public static DialogFragment newInstance(String errorMessage, int id) {
        DialogFragment dialogFragment = newInstance(null, errorMessage);
        dialogFragment.getArguments().putInt(TAG_ID, id);
        return dialogFragment;
    }

    public static DialogFragment newInstance(String errorMessage, int id, Bundle additionalArguments) {
        DialogFragment dialogFragment = newInstance(null, errorMessage, additionalArguments);
        dialogFragment.getArguments().putInt(TAG_ID, id);
        return dialogFragment;
    }

    /**
     * Also stores the id in the arguments, because initId reads the id from there rather than from
     * the parent.
     */
    public ErrorDialogFragment(int id) {
        super(id);
        Bundle args = new Bundle();
        args.putInt(TAG_ID, id);
        setArguments(args);
    }

    public ErrorDialogFragment() {
        super(ERROR_DIALOG_ID);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        AppCompatDialog mDialog = new AppCompatDialog(getActivity(), R.style.Theme_MyDialog);
        mDialog.setContentView(R.layout.dialog_error_common_uses);
        // With outside touches ignored, back press is the way to cancel, and that reaches
        // onCancel.
        mDialog.setCanceledOnTouchOutside(false);

        initMessageAndHeader(mDialog);
        initId();

        mDialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            Bundle additionalArguments = null;
            if (getArguments() != null && getArguments().getBundle(TAG_ADDITIONAL_ARGUMENTS) != null) {
                additionalArguments = getArguments().getBundle(TAG_ADDITIONAL_ARGUMENTS);
            }
            onPositiveClick(additionalArguments, dialogId);
            dismissAllowingStateLoss();
        });
        // Converts 288 dp to pixels for the window width, e.g. 576 px at a display density of 2.0.
        mDialog.getWindow().getAttributes().width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                288,
                getContext().getResources().getDisplayMetrics()
        );

        return mDialog;
    }

    private void initId() {
        dialogId = getArguments().getInt(TAG_ID, ERROR_DIALOG_ID);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // dialogId was set in onCreateDialog, so cancel reports the same id as the OK button.
        onCancelled(dialogId);

    }

    /**
     * With no header argument, a message containing a colon is split at the first colon: "Network:
     * timed out" gives header "Network" and message " timed out", leading space kept. ":oops"
     * keeps no header from the split and shows "oops" under the default header. "Error:" gives
     * header "Error" and the social login error text as its message.
     */
    private void initMessageAndHeader(Dialog mDialog) {
        String message = getArguments() != null
                ? getArguments().getString(TAG_MESSAGE, getString(R.string.social_login_error))
                : getString(R.string.social_login_error);
        String title = getArguments() != null && getArguments().containsKey(TAG_HEADER)
                ? getArguments().getString(TAG_HEADER)
                : null;
        if (title == null && message.contains(":")) {
            int colonIndex = message.indexOf(":");
            title = colonIndex != 0
                    ? message.substring(0, colonIndex)
                    : title;

            if (colonIndex + 1 < message.length()) {
                message = message.substring(colonIndex + 1, message.length());
            } else {
                message = getActivity().getString(R.string.social_login_error);
            }
        }

        if (title == null) {
            title = getActivity().getString(R.string.dialog_error_header_default);
        }

        final TextView tvHeader = (TextView) mDialog.findViewById(R.id.tvHeader);
        // An empty header such as "" passed by a caller hides the header view; a null header never
        // gets here because of the default above.
        tvHeader.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvHeader.setText(title);

        TextView messageView = (TextView) mDialog.findViewById(R.id.tvMessage);
        messageView.setText(message);
    }
}
