/*
 * Wraps the LinearLayoutCompat root of the my_docs_shimmer_folder_two_line_new_design layout
 * without binding any child views, so bind has no id lookups that could fail.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MyDocsShimmerFolderTwoLineNewDesignBinding implements ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    private MyDocsShimmerFolderTwoLineNewDesignBinding(androidx.appcompat.widget.LinearLayoutCompat rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MyDocsShimmerFolderTwoLineNewDesignBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root is returned detached, without layout params taken
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static MyDocsShimmerFolderTwoLineNewDesignBinding inflate(LayoutInflater inflater,
                                                                     ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_docs_shimmer_folder_two_line_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsShimmerFolderTwoLineNewDesignBinding bind(View rootView) {
        // Only a null root is rejected here, with message rootView; the cast then throws
        // ClassCastException for a root of any other type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MyDocsShimmerFolderTwoLineNewDesignBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView
        );
    }
}
