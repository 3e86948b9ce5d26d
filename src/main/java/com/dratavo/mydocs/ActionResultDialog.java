/*
 * Shows a small result dialog with a message that the user cannot cancel by touching outside or
 * pressing back. A positive result keeps the layout's icon and closes itself after a delay. A
 * negative result swaps in a cross icon and reveals a button row whose positive button closes it.
 * instantiateFragment stores the flag and message in the fragment arguments, which onCreateView
 * reads back, and both paths end in closeDialog.
 */
package com.dratavo.mydocs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.BaseDialogFragment;

public class ActionResultDialog extends BaseDialogFragment {

    public static final String IS_POSITIVE = "isPositive";
    public static final String MESSAGE = "negativeText";
    /**
     * Two seconds, used only on the positive path as the delay before the dialog closes itself.
     */
    public static final int DELAY_MILLIS = 2 * 1000;


    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.message)
    TextView tvMessage;

    @BindView(R.id.positiveButton)
    TextView positiveButton;

    @BindView(R.id.buttonsContainer)
    View buttonsContainer;

    /**
     * Kept as a field so one Runnable bound to this instance is what gets posted for the delayed
     * close.
     */
    private Runnable closeAction = this::closeDialog;

    public static ActionResultDialog instantiateFragment(final boolean isPositive, final String message) {
        final Bundle args = new Bundle();
        final ActionResultDialog dialog = new ActionResultDialog();
        args.putBoolean(IS_POSITIVE, isPositive);
        args.putString(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.action_result_fragment, container, false);
        ButterKnife.bind(this, view);

        // getBoolean returns false for a missing key, so arguments without the flag take the
        // negative path.
        boolean isPositive = args.getBoolean(IS_POSITIVE);
        String message = args.getString(MESSAGE);

        tvMessage.setText(message);

        if (!isPositive) {
            icon.setImageResource(R.drawable.cross_pic);
            buttonsContainer.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(btn -> closeDialog());
        } else {
            // The close runs about 2000 ms later through the inflated view's message queue, on the
            // main thread.
            view.postDelayed(closeAction, DELAY_MILLIS);
        }

        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }

            // With both outside-touch and back cancellation off, the dialog ends only through
            // closeDialog, either by the timer or by the button.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        return view;
    }

    private void closeDialog() {
        if (getDialog() != null) {
            // Allowing state loss lets the delayed close still dismiss after the host has saved
            // its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
