/*
 * Shows a full-screen loading overlay in the host activity's content view, with a spinning image,
 * an optional progress circle and a message. Nesting is tracked by a counter kept on the host:
 * show inflates the overlay only when the counter is 0 and then increments it, and hideLoading
 * decrements it, removing the overlay and pending handler callbacks only at 0. setMessage,
 * setProgress and showProgressIfNeeded call show when needed, so each counts as a show that a
 * later hideLoading must balance.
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

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;
import com.dratavo.progress.ProgressCircleLoader;

public class LoadingOverlay implements LoadingIndicator {

    private ImageView spinnerView;
    private ProgressCircleLoader progressLoader;
    private TextView messageView;

    private RotateAnimation spinAnimation;

    private BaseMvpActivity host;

    public LoadingOverlay(BaseMvpActivity host) {
        this.host = host;
    }


    private Runnable timeoutAction;
    private Handler handler;

    /**
     * Spins the image around its own center, one full turn every 1200 ms at constant speed,
     * repeating until cancelled.
     */
    private void startSpinner() {
        spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(1200);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinnerView.setAnimation(spinAnimation);
        spinAnimation.start();
    }

    // Closes the overlay and runs the timeout action if loading lasts too long
    private void scheduleTimeout() {
        if(timeoutAction != null)
            handler.postDelayed(this::onTimeout, 51000);
    }

    private void onTimeout() {
        // Forcing the counter to 0 makes hideLoading compute -1, clamp it to 0 and remove the
        // overlay, however many shows were still outstanding.
        host.setCounter(0);
        hideLoading();
        timeoutAction.run();
    }

    private void showOverlay(ViewGroup container) {
        View globalDialog = LayoutInflater.from(host).inflate(CommonUsesLayoutIds.LoadingLayoutId, null);
        container.addView(globalDialog);
        spinnerView = globalDialog.findViewById(CommonUsesViewIds.LoadingCircleViewId);
        progressLoader = globalDialog.findViewById(CommonUsesViewIds.LoadingProgressViewId);
        messageView = globalDialog.findViewById(CommonUsesViewIds.LoadingMessageViewId);
        startSpinner();
        scheduleTimeout();
    }

    @Override
    public void hideLoading() {
        // Example: after two nested shows the counter is 2; the first hide leaves 1 and the
        // overlay stays, the second reaches 0 and removes it.
        int i = host.getCounter() - 1;
        if (i <= 0) {
            i = 0;
            ViewGroup contentView = host.findViewById(android.R.id.content);
            View globalDialog = contentView.findViewById(CommonUsesViewIds.GlobalDialogViewId);
            if(globalDialog != null)
                contentView.removeView(globalDialog);

            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        host.setCounter(i);
    }

    @Override
    public boolean isShowing() {
        ViewGroup contentView = host.findViewById(android.R.id.content);
        View globalDialog = contentView.findViewById(CommonUsesViewIds.GlobalDialogViewId);
        return host.getCounter() > 0 && globalDialog != null;
    }

    @Override
    public void setMessage(String message) {
        if(host.getCounter() == 0)
            show();
        messageView.setText(message);
    }

    @Override
    public void showProgressIfNeeded(int progress) {
        // Only a positive progress opens the overlay, and only when none is in the content view
        // yet, so repeated calls add at most one count.
        if(progress > 0) {
            ViewGroup contentView = host.findViewById(android.R.id.content);
            View globalDialog = contentView.findViewById(CommonUsesViewIds.GlobalDialogViewId);
            if(globalDialog != null)
                return;
            show();
        }
    }

    @Override
    public void setProgress(int progress) {
        if(host.getCounter() == 0)
            show();
        // Switching to determinate progress cancels and hides the spinner; the circle stays until
        // the overlay is removed, and the next inflated overlay starts with the spinner again.
        spinAnimation.cancel();
        spinnerView.setVisibility(View.INVISIBLE);
        progressLoader.setVisibility(View.VISIBLE);
        progressLoader.setCurrentProgress(progress);
    }

    @Override
    public void clearBackground() {
        ViewGroup contentView = host.findViewById(android.R.id.content);
        View globalDialog = contentView.findViewById(CommonUsesViewIds.GlobalDialogViewId);
        if(globalDialog != null) {
            globalDialog.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void show() {
        if(host.getCounter() == 0) {
            ViewGroup contentView = host.findViewById(android.R.id.content);
            showOverlay(contentView);
        }

        host.setCounter(host.getCounter() + 1);
    }
}
