/*
 * Binds the four required views of the activity_scan_to_fill_banner layout, whose root is a
 * LinearLayout. Each inflate overload ends in bind, which either returns a complete instance or
 * throws, naming the first absent id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityScanToFillBannerBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed ImageView here, while the same id is an ImageButton in the save-to-cloud binding, so
     * the type depends on this layout.
     */
    public final ImageView close;

    public final TextView getScanToFill;

    public final TextView infoText;

    public final TextView scanText;

    private ActivityScanToFillBannerBinding(LinearLayout rootView, ImageView close,
                                            TextView getScanToFill, TextView infoText,
                                            TextView scanText) {
        this.rootView = rootView;
        this.close = close;
        this.getScanToFill = getScanToFill;
        this.infoText = infoText;
        this.scanText = scanText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityScanToFillBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScanToFillBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_to_fill_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScanToFillBannerBinding bind(View rootView) {
        int id;
        // The lookup order is close, get_scan_to_fill, info_text, scan_text. If info_text is
        // absent, id still holds R.id.info_text when the nesting unwinds, so the message names it.
        id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.get_scan_to_fill;
            TextView getScanToFill = ViewBindings.findChildViewById(rootView, id);
            if (getScanToFill != null) {
                id = R.id.info_text;
                TextView infoText = ViewBindings.findChildViewById(rootView, id);
                if (infoText != null) {
                    id = R.id.scan_text;
                    TextView scanText = ViewBindings.findChildViewById(rootView, id);
                    if (scanText != null) {
                        // The root is cast to LinearLayout only after all four lookups succeed, so
                        // a root of another type surfaces here as ClassCastException.
                        return new ActivityScanToFillBannerBinding((LinearLayout) rootView, close, getScanToFill,
                                infoText, scanText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
