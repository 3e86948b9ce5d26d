/*
 * Shows one non-cancelable loading dialog per fragment manager, found by its tag. The static show,
 * dismiss and publish methods all go through find: when a dialog is already there, only its
 * message changes; otherwise a new instance is added with the message in its arguments. The
 * message is kept in the arguments as well as in the view, so a view created later still shows the
 * latest text.
 */
package com.dratavo.common_uses;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;

/**
 * Modal loading dialog with a spinner and an optional progress message. One instance per
 * fragment manager, found by its tag.
 */
public class LoadingDialogFragment extends DialogFragment {

    /**
     * A fragment under this tag that is not a LoadingDialogFragment counts as absent, and a new
     * dialog is then added under the same tag.
     */
    public static final String TAG = "loading_dialog";
    private static final String KEY_MESSAGE = "message";

    private TextView messageView;

    public static void showDialog(FragmentActivity activity) {
        showDialog(activity, null);
    }

    public static void showDialog(FragmentActivity activity, String message) {
        // A finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showDialog(activity.getSupportFragmentManager(), activity, message);
    }

    public static void showDialog(FragmentManager fragmentManager, Context context) {
        showDialog(fragmentManager, context, null);
    }

    /**
     * Shows the dialog, or only changes its message when it is already shown.
     */
    public static void showDialog(FragmentManager fragmentManager, Context context, String message) {
        // A destroyed manager cannot run the transaction, so nothing is shown.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        LoadingDialogFragment shown = find(fragmentManager);
        if (shown != null) {
            shown.setMessage(message);
            return;
        }
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_MESSAGE, message);
        dialog.setArguments(arguments);
        // Committing now makes the dialog findable at once, so a second showDialog right after
        // only changes the message instead of adding a second dialog; state loss is allowed so
        // this also runs after the state was saved.
        fragmentManager.beginTransaction().add(dialog, TAG).commitNowAllowingStateLoss();
    }

    public static void dismissLoading(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        dismissLoading(activity.getSupportFragmentManager());
    }

    public static void dismissLoading(FragmentManager fragmentManager) {
        LoadingDialogFragment shown = find(fragmentManager);
        if (shown != null) {
            // With no dialog shown, nothing happens.
            shown.dismissAllowingStateLoss();
        }
    }

    public static void publishLoadingProgress(FragmentActivity activity, String message) {
        if (activity == null) {
            return;
        }
        publishLoadingProgress(activity.getSupportFragmentManager(), activity, message);
    }

    /**
     * Shows the message in the loading dialog, opening the dialog when it is not shown.
     */
    public static void publishLoadingProgress(FragmentManager fragmentManager, Context context, String message) {
        // A null or empty message hides the text line rather than leaving old text.
        showDialog(fragmentManager, context, message);
    }

    @Nullable
    private static LoadingDialogFragment find(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        return fragment instanceof LoadingDialogFragment ? (LoadingDialogFragment) fragment : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches do not close it; only dismissLoading does.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window lets only the layout's own content show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(CommonUsesLayoutIds.loadingDialog, container, false);
        messageView = view.findViewById(CommonUsesViewIds.textProgress);
        View spinner = view.findViewById(CommonUsesViewIds.progressBar);
        if (spinner != null) {
            // Spins from 0 to 360 degrees about the view's centre (0.5 of its width and height),
            // one turn per 1200 ms at even speed, repeating without end.
            RotateAnimation rotation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(1200);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatCount(Animation.INFINITE);
            spinner.startAnimation(rotation);
        }
        setMessage(getArguments() != null ? getArguments().getString(KEY_MESSAGE) : null);
        return view;
    }

    public void setMessage(String message) {
        // Stored first, so a setMessage that runs before the view exists is picked up by
        // onCreateView.
        if (getArguments() != null) {
            getArguments().putString(KEY_MESSAGE, message);
        }
        if (messageView != null) {
            messageView.setText(message);
            // A null or empty message hides the text view; any other text shows it.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
