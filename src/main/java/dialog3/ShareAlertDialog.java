/*
 * Shows a confirmation dialog whose body is a caller-chosen layout, with a confirm button and a
 * cancel button. The showShareAlert overloads store the layout, a click-type enum, a numeric
 * object key and optional button label ids in the fragment arguments. onCreateDialog reads these
 * back to set up the buttons. Either button reports a ShareAction through onPositiveClick with
 * this dialog's ID and then dismisses. The confirm path attaches the stored key to the action as
 * its payload.
 */
package dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;

import app.dialog3.BaseDialogFragment;

public class ShareAlertDialog extends BaseDialogFragment {

    private static final int ID = 634;

    /**
     * Enum constants are single shared instances, so payload is state shared by every dialog that
     * reports the same constant.
     */
    public enum ShareAction {
        UNSHARE_ENTITY,
        REMOVE_RECIPIENT,
        CANCEL_CHANGES,
        SHARE_ENTITY,
        CANCEL;

        /**
         * Holds the object key, boxed as a Long, set just before the action is reported.
         */
        public Object payload;
    }

    public ShareAlertDialog() {
        super(ID);
    }

    private void onGotItClicked(View v) {
        // The click type was stored as a plain Enum, so confirming assumes a ShareAction was
        // passed in.
        ShareAction action = (ShareAction)getArguments().getSerializable(
                "CLICK_TYPE");
        // Gets -1 when the caller used the overload without an object key.
        action.payload = getArguments().getLong("OBJECT_KEY");
        onPositiveClick(action, ID);
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View v) {
        // Cancel always reports the CANCEL constant and never touches its payload.
        onPositiveClick(ShareAction.CANCEL, ID);
        dismissAllowingStateLoss();
    }

    public static void showShareAlert(Activity context, FragmentManager fragmentManager,
                                      @LayoutRes int viewId, Enum clickType) {
        // Uses -1 as the object key when none is given.
        showShareAlert(context, fragmentManager, viewId, clickType, -1L);
    }

    public static void showShareAlert(Activity context, FragmentManager fragmentManager,
                                      @LayoutRes int viewId, Enum clickType,
                                      long objectKey) {
        // Label ids of 0 mean the layout's own button texts are kept.
        showShareAlert(context, fragmentManager, viewId, clickType, objectKey, 0, 0);
    }

    public static void showShareAlert(Activity context, FragmentManager fragmentManager,
                                      @LayoutRes int viewId, Enum clickType,
                                      long objectKey, @StringRes int positiveLabelId,
                                      @StringRes int negativeLabelId) {
        if (context.isFinishing()) {
            return;
        }

        ShareAlertDialog fragment = new ShareAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("LAYOUT_KEY", viewId);
        bundle.putSerializable("CLICK_TYPE", clickType);
        bundle.putLong("OBJECT_KEY", objectKey);
        bundle.putInt("POSITIVE_TEXT_KEY", positiveLabelId);
        bundle.putInt("NEGATIVE_KEY_KEY", negativeLabelId);
        fragment.setArguments(bundle);
        fragment.showNow(fragmentManager, HintDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_share_alert);
        TextView gotItBtn = dialog.findViewById(R.id.got_it_btn);
        TextView cancelBtn = dialog.findViewById(R.id.cancel);
        FrameLayout container = dialog.findViewById(R.id.content_container);
        // With no arguments the dialog has no click handlers and no body, and only system
        // dismissal closes it.
        if (getArguments() == null) {
            return dialog;
        }

        int positiveLabelId = getArguments().getInt("POSITIVE_TEXT_KEY");
        int negativeLabelId = getArguments().getInt("NEGATIVE_KEY_KEY");

        // 0 is used as the "no override" marker, so a zero id leaves the default text.
        if (positiveLabelId != 0) {
            gotItBtn.setText(positiveLabelId);
        }
        if (negativeLabelId != 0) {
            cancelBtn.setText(negativeLabelId);
        }

        gotItBtn.setOnClickListener((v) -> onGotItClicked(v));
        int layoutId = getArguments().getInt("LAYOUT_KEY", 0);

        // The success layout needs only one button, so cancel is removed, and GONE frees its
        // space.
        if (layoutId == R.layout.share_success_alert) {
            cancelBtn.setVisibility(View.GONE);
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        container.addView(inflater.inflate(layoutId, container, false));

        cancelBtn.setOnClickListener((v) -> onCancelClicked(v));

        return dialog;
    }
}
