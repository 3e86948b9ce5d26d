/*
 * A rating bar whose stars are a fixed 26 dp wide; the bar's leftover width is shared out as equal
 * padding per star and the stars are centred vertically, and its measured height is one star plus
 * the vertical padding.
 */
package com.ixvizo.rate_box;

import android.content.Context;
import android.util.AttributeSet;

import com.appsflyer.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.ratebox.FillerRatingBar;

public final class RatingBarNewDesign extends FillerRatingBar {

    public RatingBarNewDesign(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.ratingBarStyle);
    }

    public RatingBarNewDesign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getActiveStarRes() {
        return com.dratavo.R.drawable.rating_bar_star_active_new_design;
    }

    @Override
    public int getStarWidth() {
        return AppUtils.dpToPixels(26, getContext());
    }

    @Override
    public int getInactiveStarRes() {
        return com.dratavo.R.drawable.rating_bar_star_inactive_new_design;
    }

    @Override
    public int getStarPadding() {
        // Example: with a width of 400 px, stars of 78 px (26 dp at density 3) and 5 stars, (400 -
        // 390) / 5 gives 2 px per star and 1 px of horizontal padding; a bar narrower than its
        // stars gives a negative value.
        final int width = getWidth() - getStarWidth() * getNumStars();
        return width / getNumStars();
    }

    @Override
    public int getHorizontalPadding() {
        return getStarPadding() / 2;
    }

    @Override
    public int getStarTop() {
        // Example: a height of 100 px and stars of 78 px give 50 - 39 = 11 px from the top.
        return getHeight() / 2 - getStarWidth() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width takes the spec's size whatever its mode.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                getStarWidth() + getPaddingBottom() + getPaddingTop()
        );
    }
}
