/*
 * Wraps the LinearLayoutCompat root of the my_docs_shimmer_project_round_rectangle_icon_new_design
 * layout and binds no children, so inflate and bind do little beyond creating and typing the root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MyDocsShimmerProjectRoundRectangleIconNewDesignBinding implements ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    private MyDocsShimmerProjectRoundRectangleIconNewDesignBinding(androidx.appcompat.widget.LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MyDocsShimmerProjectRoundRectangleIconNewDesignBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false; the root stays detached and gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static MyDocsShimmerProjectRoundRectangleIconNewDesignBinding inflate(LayoutInflater inflater,
                                                                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_docs_shimmer_project_round_rectangle_icon_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsShimmerProjectRoundRectangleIconNewDesignBinding bind(View rootView) {
        // Rejecting null first gives the message rootView; otherwise the cast throws
        // ClassCastException when the root is not a LinearLayoutCompat.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MyDocsShimmerProjectRoundRectangleIconNewDesignBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView
        );
    }
}
