/*
 * Draws a horizontal divider under every visible RecyclerView child, using the theme's list
 * divider or a given drawable resource, optionally inset on both sides.
 */
package com.dratavo.common_uses.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private final Drawable divider;
    private int padding;

    public DividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Padding is a horizontal inset applied to both ends of each divider; the other constructors
     * leave it at 0.
     */
    public DividerItemDecoration(Context context, int resId, int padding){
        this(context, resId);
        this.padding = padding;
    }

    public DividerItemDecoration(Context context,int resId) {
        divider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts at the child's bottom margin edge and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            // Example: a parent 1080 wide with no padding and an inset of 32 gives bounds from 32
            // to 1048.
            divider.setBounds(left + padding, top, right - padding, bottom);
            divider.draw(c);
        }
    }
}
