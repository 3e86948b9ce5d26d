/*
 * Wraps the LinearLayoutCompat root of the my_docs_shimmer_project_three_line_new_design layout;
 * with no child fields, a binding is just the typed root that getRoot returns.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MyDocsShimmerProjectThreeLineNewDesignBinding implements ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    private MyDocsShimmerProjectThreeLineNewDesignBinding(androidx.appcompat.widget.LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MyDocsShimmerProjectThreeLineNewDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyDocsShimmerProjectThreeLineNewDesignBinding inflate(LayoutInflater inflater,
                                                                        ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; addView below needs it non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.my_docs_shimmer_project_three_line_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsShimmerProjectThreeLineNewDesignBinding bind(View rootView) {
        // A null root throws with message rootView before the cast; a root of another type throws
        // ClassCastException at the cast, and there is no id lookup to fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MyDocsShimmerProjectThreeLineNewDesignBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView
        );
    }
}
