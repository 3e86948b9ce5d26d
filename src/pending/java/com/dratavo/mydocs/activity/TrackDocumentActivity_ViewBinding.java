/*
 * Binds TrackDocumentActivity's list, close button and certificate image, and undoes those
 * bindings in unbind. recyclerView and close must exist in the layout, while certificate may be
 * absent. Its click listener is attached, and later removed, only when that view was found.
 */
package com.dratavo.mydocs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class TrackDocumentActivity_ViewBinding implements Unbinder {
    private TrackDocumentActivity target;
    private View certificateView;

    public TrackDocumentActivity_ViewBinding(TrackDocumentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrackDocumentActivity_ViewBinding(final TrackDocumentActivity target, View source) {
        this.target = target;
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list,
            "field 'recyclerView'", RecyclerView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close,
            "field 'close'", ImageButton.class);
        // A plain findViewById is used rather than a required lookup, so a layout without a
        // certificate view leaves the field null instead of throwing; casting null yields null.
        view = source.findViewById(R.id.certificate);
        target.certificate = Utils.castView(view, R.id.certificate, "field 'certificate'", ImageView.class);
        // Skipping the listener for a missing view also leaves certificateView null, which is what
        // unbind checks.
        if (view != null) {
            certificateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.certificateClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        TrackDocumentActivity target = this.target;
        // A second call finds target already null and throws, so the bindings are cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.close = null;
        target.certificate = null;

        // certificateView is set only when the view existed, so this guard mirrors the null check
        // in the constructor.
        if (certificateView != null) {
            certificateView.setOnClickListener(null);
            certificateView = null;
        }
    }
}
