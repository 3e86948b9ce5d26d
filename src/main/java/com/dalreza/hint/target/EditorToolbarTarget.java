/*
 * Describes the hint step for the editor toolbar, highlighted with the inset rounded rectangle.
 * The base class places the overlay below the anchor; on large screens it is then shifted to a
 * quarter of the display width and limited to half the display width.
 */
package com.dalreza.hint.target;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixvizo.ui_elements.HintOverlayViewNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dalreza.hint.Hint;
import com.dalreza.hint.shape.RoundedRectangle;
import com.dalreza.hint.view.HintOverlayView;
import com.takusemba.spotlight.shape.Shape;

public class EditorToolbarTarget extends HintTarget {

    public EditorToolbarTarget(View anchorView, Hint hint, int position) {
        super(anchorView, hint, position);
    }

    @Override
    protected void customizeOverlay(FrameLayout overlay) {
        super.customizeOverlay(overlay);

        if (Utils.isLargeScreen(getAnchorView().getContext())) {
            WindowManager wm = (WindowManager) getAnchorView().getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels / 2;

            // width already holds half the display, so x is a quarter. On a 2000px display x is
            // 500, and a hint at its 1000px limit spans 500 to 1500, centred on the screen.
            overlay.setX(width / 2.0f);
            // The overlay is cast to its actual class, which does not always follow the
            // current design mode.
            if (overlay instanceof HintOverlayView) {
                ((HintOverlayView) overlay).setMaxWidth(width);
            } else {
                ((HintOverlayViewNewDesign)overlay).setMaxWidth(width);
            }
        }
    }

    @Override
    public Shape getHighlightShape() {
        return new RoundedRectangle(getAnchorView());
    }

    @Override
    protected int getMessageRes() {
        return R.string.to_add_text_e_signatures_or_make_edits_to_a_document_pick_a_tool_here;
    }

    @Override
    protected int getTitleRes() {
        return R.string.edit_your_documents;
    }

    @Override
    public String getPreferenceName() {
        // Stored as the key targets_toolbar once the step ends.
        return "toolbar";
    }
}
