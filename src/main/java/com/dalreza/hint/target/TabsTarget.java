/*
 * Describes the hint step for the document tabs: a plain rectangle highlight the size of the
 * anchor, with the overlay 50px below it. On large screens the overlay is aligned with the
 * anchor's left edge and limited to its width.
 */
package com.dalreza.hint.target;

import android.view.View;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dalreza.hint.Hint;
import com.dalreza.hint.shape.Rectangle;
import com.dalreza.hint.view.HintOverlayView;
import com.takusemba.spotlight.shape.Shape;

public class TabsTarget extends HintTarget {

    public TabsTarget(View anchorView, Hint hint, int position) {
        super(anchorView, hint, position);
    }

    @Override
    protected void customizeOverlay(FrameLayout overlay) {
        int[] anchorLocation = new int[2];
        getAnchorView().getLocationOnScreen(anchorLocation);
        // Repeats the base placement instead of calling super: tabs at y 100 that are 60px tall
        // give y 210.
        overlay.setY(anchorLocation[1] + getAnchorView().getHeight() + HINT_MARGIN);

        if (Utils.isLargeScreen(getAnchorView().getContext())) {
            int width = getAnchorView().getWidth();

            overlay.setX(anchorLocation[0]);
            ((HintOverlayView) overlay).setMaxWidth(width);
        }
    }

    @Override
    public Shape getHighlightShape() {
        return new Rectangle(getAnchorView());
    }

    @Override
    protected int getMessageRes() {
        return R.string.to_find_uploaded_sent_or_received_documents_for_signing_tap_through_these_tabs;
    }

    @Override
    protected int getTitleRes() {
        return R.string.browse_your_documents;
    }

    @Override
    public String getPreferenceName() {
        // Stored as the key targets_tabs once the step ends.
        return "tabs";
    }
}
