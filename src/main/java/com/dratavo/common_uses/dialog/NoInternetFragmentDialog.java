/*
 * Shows a non-cancelable dialog whose loading indicator spins endlessly, telling the user that no
 * connection exists.
 */
package com.dratavo.common_uses.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dratavo.R;

/**
 * A dialog to alert the user that no connection exists.
 */
public class NoInternetFragmentDialog extends DialogFragment {
    public static final String TAG = "NoInternetFragmentDialog";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        if (getActivity() == null) {
            // Without an activity there is no context for the custom layout, so the default dialog
            // is returned.
            return super.onCreateDialog(savedInstanceState);
        }

        // Pivots at half the view's width and height, so the image turns about its center; one
        // linear turn takes 750 ms and repeats without end.
        final RotateAnimation anim = new RotateAnimation(0.0f, 360.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(750);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);

        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog_NoInternet);
        // Inflated with no parent, so the wrap-content size is supplied here instead of coming
        // from the layout root.
        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_connection, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        final ImageView loadingIndicator = dialog.findViewById(R.id.loading_indicator);
        loadingIndicator.setAnimation(anim);
        anim.start();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // DialogFragment applies its own cancelable flag to the dialog, so the fragment is made
        // non-cancelable too.
        setCancelable(false);
        return dialog;
    }
}
