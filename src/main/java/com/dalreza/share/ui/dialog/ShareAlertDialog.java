/*
 * Builds a confirmation dialog whose body is a caller-chosen layout inflated into a fixed frame,
 * with a confirm button and a cancel button. The static show overloads pack the layout, click
 * type, object id and optional button text ids into the fragment arguments. onCreateDialog reads
 * them back, and each button reports a click type to onPositiveClick before dismissing. The click
 * type travels as a serialized enum, and the object id is attached to it through its helper field
 * at click time.
 */
package com.dalreza.share.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractDialog;

public class ShareAlertDialog extends AbstractDialog {

    public static final int DIALOG_ID = 634;

    private static final String POSITIVE_TEXT_KEY = "POSITIVE_TEXT_KEY";
    private static final String NEGATIVE_KEY_KEY = "NEGATIVE_KEY_KEY";
    private static final String LAYOUT_KEY = "LAYOUT_KEY";
    private static final String CLICK_TYPE = "CLICK_TYPE";
    private static final String OBJECT_KEY = "OBJECT_KEY";

    /**
     * Shows the dialog without an object id; -1 is passed in its place.
     */
    public static void show(Activity activity, FragmentManager fm, @LayoutRes int layout,
                            Enum clickType) {
        show(activity, fm, layout, clickType, -1);
    }

    public static void show(Activity activity, FragmentManager fm, @LayoutRes int layout,
                            Enum clickType, long objectId) {
        // Zero button text ids keep the layout's own button texts, because onCreateDialog only
        // overrides texts that are not 0.
        show(activity, fm, layout, clickType, objectId, 0, 0);
    }

    public static void show(Activity activity, FragmentManager fm, @LayoutRes int layout,
                            Enum clickType, long objectId,
                            @StringRes int positiveBtnTextId, @StringRes int negativeBtnTextId) {
        // Nothing is shown when the activity is finishing, so no fragment is added to a closing
        // screen.
        if (activity.isFinishing()) {
            return;
        }
        ShareAlertDialog fragment = new ShareAlertDialog();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_KEY, layout);
        args.putSerializable(CLICK_TYPE, clickType);
        args.putLong(OBJECT_KEY, objectId);
        args.putInt(POSITIVE_TEXT_KEY, positiveBtnTextId);
        args.putInt(NEGATIVE_KEY_KEY, negativeBtnTextId);
        fragment.setArguments(args);
        // showNow commits synchronously, so the dialog is already added when this method returns.
        fragment.showNow(fm, ShareHintDialog.class.getSimpleName());
    }

    public ShareAlertDialog() {
        super(DIALOG_ID);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_share_alert);

        TextView gotItButton = dialog.findViewById(R.id.got_it_btn);
        TextView cancelButton = dialog.findViewById(R.id.cancel);
        FrameLayout contentContainer = dialog.findViewById(R.id.content_container);

        // Without arguments the dialog shows the bare frame: default texts, no inflated content
        // and no button listeners.
        if (getArguments() != null) {
            @StringRes int positiveText = getArguments().getInt(POSITIVE_TEXT_KEY);
            @StringRes int negativeText = getArguments().getInt(NEGATIVE_KEY_KEY);
            if (positiveText != 0) {
                gotItButton.setText(positiveText);
            }
            if (negativeText != 0) {
                cancelButton.setText(negativeText);
            }

            gotItButton.setOnClickListener(v -> {
                @SuppressWarnings("ConstantConditions")
                AlertClickType clickType = (AlertClickType) getArguments().getSerializable(CLICK_TYPE);
                clickType.helper = getArguments().getLong(OBJECT_KEY);
                onPositiveClick(clickType, DIALOG_ID);
                dismissAllowingStateLoss();
            });


            @LayoutRes int layoutId = getArguments().getInt(LAYOUT_KEY, 0);
            // With the success layout, only the confirm button stays visible.
            if (layoutId == R.layout.share_success_alert) {
                cancelButton.setVisibility(View.GONE);
            }
            contentContainer.addView(LayoutInflater.from(getContext()).inflate(layoutId,
                    contentContainer, false));
            // Cancel reports through the same onPositiveClick callback and is told apart only by
            // the CANCEL type, whose helper is not set here.
            cancelButton.setOnClickListener(v -> {
                onPositiveClick(AlertClickType.CANCEL, DIALOG_ID);
                dismissAllowingStateLoss();
            });
        }
        return dialog;
    }

    /**
     * Click types reported to onPositiveClick. The confirm button sets helper to the object id;
     * otherwise helper keeps whatever was stored on that constant before.
     */
    public enum AlertClickType {
        UNSHARE_ENTITY,
        REMOVE_RECIPIENT,
        CANCEL_CHANGES,
        SHARE_ENTITY,
        CANCEL;

        public Object helper;
    }
}
