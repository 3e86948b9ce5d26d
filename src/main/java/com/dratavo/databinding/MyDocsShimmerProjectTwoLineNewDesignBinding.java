/*
 * Wraps the LinearLayoutCompat root of the my_docs_shimmer_project_two_line_new_design layout
 * without any child fields, so bind never looks up ids.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MyDocsShimmerProjectTwoLineNewDesignBinding implements ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    private MyDocsShimmerProjectTwoLineNewDesignBinding(androidx.appcompat.widget.LinearLayoutCompat rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MyDocsShimmerProjectTwoLineNewDesignBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, with no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static MyDocsShimmerProjectTwoLineNewDesignBinding inflate(LayoutInflater inflater,
                                                                      ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_docs_shimmer_project_two_line_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached; for this layout it can fail only on a
        // null or wrongly typed root.
        return bind(root);
    }

    public static MyDocsShimmerProjectTwoLineNewDesignBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MyDocsShimmerProjectTwoLineNewDesignBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView
        );
    }
}
