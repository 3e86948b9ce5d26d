/*
 * Describes the multi-select hint step. It estimates the overlay's height itself to decide whether
 * the hint fits below the anchor or must go above it. When the step is part of a group it shows
 * the skip and previous controls; otherwise skip is hidden.
 */
package com.dalreza.hint.target;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dalreza.hint.Hint;
import com.dalreza.hint.shape.RoundedRectangle;
import com.dalreza.hint.view.HintOverlayView;
import com.takusemba.spotlight.shape.Shape;

public class MultiSelectTarget extends HintTarget {

    private boolean isInGroup;

    public MultiSelectTarget(View anchorView, Hint hint, int position, boolean isInGroup) {
        super(anchorView, hint, position);
        this.isInGroup = isInGroup;
    }

    @Override
    public Shape getHighlightShape() {
        return new RoundedRectangle(getAnchorView());
    }

    @Override
    protected void customizeOverlay(FrameLayout overlay) {
        // The overlay is not laid out yet, so its height is estimated from its children.
        int overlayHeight = getViewGroupHeight((ViewGroup) overlay);
        // Here the margin of 50 goes through dpToPx, whereas the base placement uses it as raw
        // pixels.
        int hintMargin = Utils.dpToPx(HINT_MARGIN, getAnchorView().getContext());

        WindowManager wm = (WindowManager)getAnchorView().getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics ();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int[] anchorLocation = new int[2];
        getAnchorView().getLocationOnScreen(anchorLocation);

        // Show the hint above the anchor when it would not fit below
        float targetY = anchorLocation[1] + getAnchorView().getHeight() + hintMargin;
        // On a 2000px-tall display, with anchor top 1500, height 100, a 150px margin and a 400px
        // overlay, 1750 + 400 exceeds 2000. So the overlay goes to 1500 - 150 - 400 = 950.
        if (targetY + overlayHeight > outMetrics.heightPixels) {
            overlay.setY(anchorLocation[1] - hintMargin - overlayHeight);
        } else {
            overlay.setY(targetY);
        }

        ((HintOverlayView) overlay).setSkipVisibility(isInGroup ? View.VISIBLE : View.GONE);

        if (Utils.isLargeScreen(getAnchorView().getContext())) {
            int width = getAnchorView().getWidth();

            overlay.setX(anchorLocation[0]);
            ((HintOverlayView) overlay).setMaxWidth(width);
        }

        if (isInGroup) {
            View previous = overlay.findViewById(R.id.previous);
            // Shown only in a group; the listener is set directly on the view with the previous
            // id.
            previous.setOnClickListener((view) -> hint.previous());
            previous.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the measured heights of all leaf views, recursing into nested groups, plus each group's
     * top and bottom padding. Children are summed as if stacked vertically, and margins are not
     * counted.
     */
    private int getViewGroupHeight(ViewGroup viewGroup) {
        int height = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                height += getViewGroupHeight((ViewGroup) child);
            } else {
                child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                height += child.getMeasuredHeight();
            }
        }

        height += viewGroup.getPaddingBottom() + viewGroup.getPaddingTop();

        return height;
    }

    @Override
    protected int getMessageRes() {
        return R.string.hint_multiselect_text;
    }

    @Override
    protected int getTitleRes() {
        return R.string.hint_multiselect_title;
    }

    @Override
    public String getPreferenceName() {
        return "multi_select";
    }
}
