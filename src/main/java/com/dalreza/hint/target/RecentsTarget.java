/*
 * Describes the hint step for the recent-documents area, highlighted with the tall
 * RecentsRectangle shape. The overlay is placed below that enlarged highlight and, on large
 * screens, aligned with the anchor and no wider than it.
 */
package com.dalreza.hint.target;

import android.view.View;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dalreza.hint.Hint;
import com.dalreza.hint.shape.RecentsRectangle;
import com.dalreza.hint.view.HintOverlayView;
import com.takusemba.spotlight.shape.Shape;

public class RecentsTarget extends HintTarget {

    public RecentsTarget(View anchorView, Hint hint, int position) {
        super(anchorView, hint, position);
    }

    @Override
    protected void customizeOverlay(FrameLayout overlay) {
        int[] anchorLocation = new int[2];
        getAnchorView().getLocationOnScreen(anchorLocation);
        // The highlight reaches three anchor heights below the anchor's top, so the hint starts
        // 50px past that: top 300 and height 80 give y 590.
        overlay.setY(anchorLocation[1] + getAnchorView().getHeight() * 3 + HINT_MARGIN);

        if (Utils.isLargeScreen(getAnchorView().getContext())) {
            int width = getAnchorView().getWidth();

            overlay.setX(anchorLocation[0]);
            ((HintOverlayView) overlay).setMaxWidth(width);
        }
    }

    @Override
    public Shape getHighlightShape() {
        return new RecentsRectangle(getAnchorView());
    }

    @Override
    protected int getMessageRes() {
        return R.string.the_last_3_documents_you_worked_with_are_displayed_here;
    }

    @Override
    protected int getTitleRes() {
        return R.string.check_your_recent_documents;
    }

    @Override
    public String getPreferenceName() {
        return "recent";
    }
}
