/*
 * Draws a loading overlay by inflating loading_dialog into the activity's content view. Its
 * reference count is stored on the activity through getCounter and setCounter, not here. show adds
 * the overlay only when the count is 0 and always increments it. hide decrements and removes the
 * overlay at 0, and cancel forces the count to 0 first. setCounter puts the overlay back after
 * recreation, and an optional runnable force-dismisses it after 51 seconds.
 */
package com.dratavo.common_uses.mvp_base;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.progress.ProgressCircleLoader;

public class BaseLoaderDefault implements BaseLoader {

    private BaseActivity activity;
    private ImageView progressBar;
    private RotateAnimation rotateAnimation;

    private Handler forceDismissHandler;
    private Runnable forceDismissRunnable;

    private ProgressCircleLoader progress2;
    private TextView tvMessage;

    public BaseLoaderDefault(BaseActivity activty) {
        this.activity = activty;
    }

    public void setForceDismissRunnable(Runnable forceDismissRunnable) {
        this.forceDismissRunnable = forceDismissRunnable;
        // new Handler() binds to the calling thread's looper. Only overlays shown after this call
        // schedule a timeout.
        this.forceDismissHandler = new Handler();
    }

    private void initForceDismissRunnable() {
        if (forceDismissRunnable != null) {
            // Each shown overlay posts its own timeout. When it fires, the count goes to zero, the
            // overlay is removed and the callback runs. A hide that reaches zero removes all
            // pending timeouts.
            forceDismissHandler.postDelayed(() ->
            {
                activity.setCounter(0);
                hide();
                forceDismissRunnable.run();
            }, 51 * 1000);
        }
    }

    @Override
    public void setCounter(int counter) {
        // Only rebuilds the view and never stores the value, since the activity already holds it.
        // A count of 0 or less does nothing.
        if (counter > 0) {
            ViewGroup rootViewGroup = activity.findViewById(android.R.id.content);
            View dialogView = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
            if (dialogView == null) {
                showDialog(rootViewGroup);
            }
        }
    }

    @Override
    public void show() {
        // Example: two shows in a row add the overlay once. The count goes 0→1 on the first and
        // 1→2 on the second.
        if (activity.getCounter() == 0) {
            ViewGroup rootViewGroup = activity.findViewById(android.R.id.content);
            showDialog(rootViewGroup);
        }
        activity.setCounter(activity.getCounter() + 1);
    }

    private void showDialog(ViewGroup rootViewGroup) {
        View auxView = LayoutInflater.from(activity).inflate(
                R.layout.loading_dialog, null);
        rootViewGroup.addView(auxView);
        // These fields are rebound to the newest overlay each time it is inflated.
        progressBar = auxView.findViewById(R.id.progressBar);
        progress2 = auxView.findViewById(R.id.progress2);
        tvMessage = auxView.findViewById(R.id.text_progress);
        animateShow();
        initForceDismissRunnable();
    }

    @Override
    public void hide() {
        int dialogCounter = activity.getCounter();
        // Example: a count of 2 becomes 1 and the overlay stays. A count of 1 becomes 0 and it is
        // removed. A count already at 0 stays 0 instead of going negative.
        if (--dialogCounter <= 0) {
            dialogCounter = 0;
            ViewGroup rootViewGroup = activity.findViewById(android.R.id.content);
            View dialogView = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
            if (dialogView != null) {
                rootViewGroup.removeView(dialogView);
            }
            if (forceDismissHandler != null) {
                forceDismissHandler.removeCallbacksAndMessages(null);
            }
        }
        activity.setCounter(dialogCounter);
    }

    private void animateShow() {
        // Spins the indicator a full turn about its centre every 1200 ms, at constant speed,
        // forever.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        progressBar.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    @Override
    public void setProgress(int progress) {
        // Shows the overlay automatically, which raises the count, so a later hide is still
        // needed. The determinate circle then replaces the spinner.
        if (activity.getCounter() == 0) {
            show();
        }

        rotateAnimation.cancel();
        progressBar.setVisibility(View.INVISIBLE);
        progress2.setVisibility(View.VISIBLE);
        progress2.setCurrentProgress(progress);
    }

    @Override
    public void setProgressMessage(String progressText) {
        if (activity.getCounter() == 0) {
            show();
        }
        tvMessage.setText(progressText);
    }

    public void setWhiteBg() {
        ViewGroup rootViewGroup = activity.findViewById(android.R.id.content);
        View dialogView = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
        if (dialogView != null) {
            dialogView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public boolean isBackBlocked() {
        ViewGroup rootViewGroup = activity.findViewById(android.R.id.content);
        View dialogView = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
        // Back is blocked only when the count is positive and the overlay is actually in the view
        // tree.
        return activity.getCounter() > 0 && dialogView != null;
    }

    /**
     * Removes the overlay whatever the number of pending show calls.
     */
    @Override
    public void cancel() {
        // Example: a count of 3 set to 0 makes hide compute -1, which is clamped to 0, and the
        // overlay is removed.
        activity.setCounter(0);
        hide();
    }
}
