/*
 * Wraps the LinearLayoutCompat root of the my_docs_shimmer_project_round_icon_new_design layout;
 * no children are bound, so the only checks are a null test and the root's type.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MyDocsShimmerProjectRoundIconNewDesignBinding implements ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    private MyDocsShimmerProjectRoundIconNewDesignBinding(androidx.appcompat.widget.LinearLayoutCompat rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MyDocsShimmerProjectRoundIconNewDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyDocsShimmerProjectRoundIconNewDesignBinding inflate(LayoutInflater inflater,
                                                                        ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added to parent below only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.my_docs_shimmer_project_round_icon_new_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDocsShimmerProjectRoundIconNewDesignBinding bind(View rootView) {
        // A null root fails here with message rootView, before the cast could see it; any root
        // that is not a LinearLayoutCompat fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MyDocsShimmerProjectRoundIconNewDesignBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView
        );
    }
}
