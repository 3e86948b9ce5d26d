/*
 * Connects the five service buttons in the upload layout to UploadFormFragment.serviceSelected.
 * Each button is looked up in the source view as a required view, kept in a field, and given a
 * debouncing click listener that forwards the clicked view. unbind detaches everything and may run
 * only once per instance.
 */
package com.dratavo.mydocs.fragments.newform;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class UploadFormFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, and unbind uses this to reject a second call.
     */
    private UploadFormFragment target;

    private View localView;
    private View dropboxView;
    private View googleView;
    private View boxView;
    private View onedriveView;

    @UiThread
    public UploadFormFragment_ViewBinding(final UploadFormFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, and the description text goes
        // into that error message.
        view = Utils.findRequiredView(source, R.id.local, "method 'serviceSelected'");
        localView = view;
        // The debouncing listener filters out rapid repeated clicks, so one tap does not open two
        // explorers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along so that serviceSelected can tell the sources apart
                // by its id.
                target.serviceSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dropbox, "method 'serviceSelected'");
        dropboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.google, "method 'serviceSelected'");
        googleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.box, "method 'serviceSelected'");
        boxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onedrive, "method 'serviceSelected'");
        onedriveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceSelected(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the fragment reference that the anonymous listener holds.
        localView.setOnClickListener(null);
        localView = null;
        dropboxView.setOnClickListener(null);
        dropboxView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        boxView.setOnClickListener(null);
        boxView = null;
        onedriveView.setOnClickListener(null);
        onedriveView = null;
    }
}
