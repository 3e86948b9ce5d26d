/*
 * Wraps the root FrameLayout of the my_docs_shimmer_folder_one_line_new_design layout; no child
 * views are bound, so bind only checks the root and casts it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MyDocsShimmerFolderOneLineNewDesignBinding implements ViewBinding {
    private final FrameLayout rootView;

    private MyDocsShimmerFolderOneLineNewDesignBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MyDocsShimmerFolderOneLineNewDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyDocsShimmerFolderOneLineNewDesignBinding inflate(LayoutInflater inflater,
                                                                     ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater; the root is attached by hand
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.my_docs_shimmer_folder_one_line_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsShimmerFolderOneLineNewDesignBinding bind(View rootView) {
        // The null check runs before the cast, so a null root fails with message rootView; a
        // non-null root that is not a FrameLayout throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MyDocsShimmerFolderOneLineNewDesignBinding((FrameLayout) rootView);
    }
}
