/*
 * Shows a full-screen loading overlay inflated into the activity's content view, reference-counted
 * through the activity's counter. show inflates the overlay only when the counter is 0, then
 * increments it. hideLoading decrements the counter and removes the overlay once it reaches 0.
 * setMessage and setProgress call show first when nothing is counted, so each needs a matching
 * hideLoading.
 */
package com.ixvizo.base;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvizo.ui_elements.LoaderNewDesign;
import com.ixvizo.ui_elements.ProgressLoaderNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.mvp_base.LoadingIndicator;

public final class LoadingDialogController implements LoadingIndicator {
    private final BaseMvpActivity activity;
    private Handler handler;
    private Runnable timeoutRunnable;
    private LoaderNewDesign loader;
    private ProgressLoaderNewDesign progressLoader;
    private TextView messageView;

    /**
     * Posts only when timeoutRunnable is set. After 51 seconds it zeroes the counter, removes the
     * overlay and then runs the runnable.
     */
    private void scheduleTimeout() {
        if (timeoutRunnable != null) {
            handler.postDelayed(() -> {
                activity.setCounter(0);
                hideLoading();
                timeoutRunnable.run();
            }, 51000L);
        }
    }

    private void inflateLoadingView(ViewGroup rootViewGroup) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        // With attachToRoot true, inflate returns rootViewGroup itself, so the lookups below
        // search the whole content view.
        View loadingLayout = inflater.inflate(R.layout.loading_dialog_new_design, rootViewGroup, true);

        loader = loadingLayout.findViewById(R.id.loader);
        progressLoader = loadingLayout.findViewById(R.id.progress_loader);
        messageView = loadingLayout.findViewById(R.id.message);
        scheduleTimeout();
    }

    @Override
    public void hideLoading() {
        // For example, a counter of 2 becomes 1 and the overlay stays; 1 becomes 0 and the overlay
        // is removed; 0 would become -1 and is clamped to 0.
        int counter = activity.getCounter() - 1;
        if (counter <= 0) {
            counter = 0;

            ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

            View loadingLayout = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
            if (loadingLayout != null) {
                rootViewGroup.removeView(loadingLayout);
            }
            if (handler != null) {
                // A null token clears every pending callback on the handler, including the
                // timeout.
                handler.removeCallbacksAndMessages(null);
            }
        }

        activity.setCounter(counter);
    }

    @Override
    public boolean isShowing() {
        ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        View loadingLayout = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
        // Counts as showing only when the counter and the attached view agree.
        return (activity.getCounter() > 0 && loadingLayout != null);
    }

    @Override
    public void setMessage(String text) {
        if (activity.getCounter() == 0) {
            show();
        }
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
    }

    @Override
    public void showProgressIfNeeded(int counter) {
        // Re-inflates a missing overlay while loads are counted, without changing the counter.
        if (counter > 0) {
            final ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            View loadingLayout = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
            if (loadingLayout == null) {
                inflateLoadingView(rootViewGroup);
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        if (activity.getCounter() == 0) {
            show();
        }
        // Switches from the indeterminate loader to the percentage loader.
        loader.setVisibility(View.GONE);
        progressLoader.setVisibility(View.VISIBLE);
        progressLoader.setPercents(progress);
    }

    @Override
    public void clearBackground() {
        ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        View loadingLayout = rootViewGroup.findViewById(R.id.loading_dialog_rootview);
        if (loadingLayout != null) {
            loadingLayout.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void show() {
        // Only the first show inflates; nested calls reuse the view and reset it to spinner mode
        // with the message hidden.
        if (activity.getCounter() == 0) {
            ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            inflateLoadingView(rootViewGroup);
        }
        loader.setVisibility(View.VISIBLE);
        progressLoader.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        activity.setCounter(activity.getCounter() + 1);
    }

    public LoadingDialogController(@NonNull BaseMvpActivity activity) {
        this.activity = activity;
    }
}
