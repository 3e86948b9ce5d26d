package com.utils.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager whose list cannot be scrolled (for placeholder lists such as shimmers).
 */
public class LinearLayoutManagerWithNoScroll extends LinearLayoutManager {

    public LinearLayoutManagerWithNoScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
