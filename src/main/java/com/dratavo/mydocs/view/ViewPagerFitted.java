/*
 * Measures in two passes when the height is not fixed: first each attached page at unbounded
 * height, then the pager itself with an exact height.
 */
package com.dratavo.mydocs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager as tall as its tallest page when its height is not fixed (wrap_content).
 */
public class ViewPagerFitted extends ViewPager {

    public ViewPagerFitted(Context context) {
        super(context);
    }

    public ViewPagerFitted(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Only pages currently attached as children count, so pages the pager has not created
            // yet add no height.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Example: pages 200 and 350 px tall with 8 px of top and bottom padding give an exact
            // spec of 366.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
