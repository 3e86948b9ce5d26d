/*
 * Shows a message with an optional header and a single OK button, configured entirely through
 * fragment arguments. The keys are MESSAGE, HEADER, ID and a nested additionalArguments bundle.
 * onCreateDialog builds the view, fills the texts, then reads the id that the OK and cancel paths
 * report back. The static factories fill these arguments on a new instance.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.CommonConstants;
import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;
import com.dratavo.common_uses.StringResources;

public class MessageDialog extends BaseDialogFragment {

    /**
     * Set only by readIdArgument inside onCreateDialog, and holds 0 until then; both onOkClicked
     * and onCancel report it.
     */
    private int dialogId;

    public MessageDialog() {
        super(123);
    }

    /**
     * Stores only the ID argument. With no MESSAGE the dialog shows the default message unless a
     * later setArguments call replaces this bundle.
     */
    public MessageDialog(int id) {
        super(id);
        Bundle args = new Bundle();
        args.putInt("ID", id);
        setArguments(args);
    }

    /**
     * Should run after setArguments. Missing arguments or a missing "ID" key fall back to 123,
     * the same value the no-arg constructor passes.
     */
    private void readIdArgument() {
        Bundle arguments = getArguments();
        dialogId = arguments != null ? arguments.getInt("ID", 123) : 123;
    }

    /**
     * An explicit HEADER argument wins, even one whose value is null, which then falls back to the
     * default header. Without it the message is split at the first colon: "Title:Body" gives
     * header "Title" and body "Body". ":Body" gives the default header and body "Body". "Title:"
     * gives header "Title" and the default message as body.
     */
    private void bindMessage(Dialog customView) {
        String bodyText;
        if (getArguments() != null) {
            bodyText = getArguments().getString("MESSAGE",
                    getString(CommonConstants.defaultMessage));
        } else {
            bodyText = getString(CommonConstants.defaultMessage);
        }

        String titleText;
        if (getArguments() != null && getArguments().containsKey("HEADER")) {
            titleText = getArguments().getString("HEADER");
        } else
        {
            // A message of the form "title:body" supplies its own header
            if (bodyText.contains(":")) {
                int descriptionStart = bodyText.indexOf(":");
                if (descriptionStart != 0) {
                    titleText = bodyText.substring(0, descriptionStart);
                } else {
                    titleText = null;
                }
                descriptionStart++;
                if (descriptionStart < bodyText.length()) {
                    bodyText = bodyText.substring(descriptionStart, bodyText.length());
                } else {
                    bodyText = getActivity().getString(CommonConstants.defaultMessage);
                }
            } else {
                titleText = null;
            }
        }

        if (titleText == null) {
            titleText = getActivity().getString(CommonConstants.defaultHeader);
        }

        TextView headerView = customView.findViewById(CommonUsesViewIds.headerView);
        // The header view is hidden only when the final header text is empty, including an empty
        // default header.
        headerView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        headerView.setText(titleText);
        customView.<TextView>findViewById(CommonUsesViewIds.messageView).setText(bodyText);
    }

    private void onOkClicked(View view) {
        // The extras bundle is passed on as stored, or null when none was supplied.
        Bundle additionalArguments = null;
        if (getArguments() != null && getArguments().getBundle("additionalArguments") != null) {
            additionalArguments = getArguments().getBundle("additionalArguments");
        }

        onPositiveClick(additionalArguments, dialogId);
        dismissAllowingStateLoss();
    }

    public static DialogFragment newMessage(String message) {
        return newInstance(null, message, null);
    }

    /**
     * Relies on newInstance always creating an arguments bundle, so getArguments is non-null here.
     */
    public static DialogFragment newMessageWithId(String message, int id) {
        DialogFragment dialog = newMessageWithHeader(null, message);
        Bundle arguments = dialog.getArguments();
        arguments.putInt("ID", id);
        return dialog;
    }

    public static DialogFragment newMessageWithIdAndExtras(String message, int id, Bundle extras) {
        DialogFragment dialog = newInstance(null, message, extras);
        Bundle arguments = dialog.getArguments();
        arguments.putInt("ID", id);
        return dialog;
    }

    public static DialogFragment newMessageWithHeader(String header, String message) {
        return newInstance(header, message, null);
    }

    public static DialogFragment newInstance(String header, String message, Bundle additionalArguments) {
        Bundle args = new Bundle();
        if (header != null) {
            args.putString("HEADER", header);
        }
        args.putString("MESSAGE", message);
        if (additionalArguments != null) {
            args.putBundle("additionalArguments", additionalArguments);
        }
        // The no-arg constructor passes 123 to the superclass. The ID argument, if added
        // afterwards, is what dialogId later reads.
        MessageDialog dialogFragment = new MessageDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reports cancellation with the same id the OK button would report.
        onCancelled(dialogId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog customView = new AppCompatDialog(getActivity(), StringResources.stringRes2);
        customView.setContentView(CommonUsesLayoutIds.messageLayout);
        customView.setCanceledOnTouchOutside(false);
        // The texts are bound before the id is read, and neither step depends on the other.
        bindMessage(customView);
        readIdArgument();

        View.OnClickListener okListener = this::onOkClicked;
        customView.findViewById(CommonUsesViewIds.okButton).setOnClickListener(okListener);
        // Converts 288 dp to pixels for the current screen density, for example 576 px at density
        // 2.
        customView.getWindow().getAttributes().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 288, this.getContext().getResources().getDisplayMetrics());
        return customView;
    }
}
