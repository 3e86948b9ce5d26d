/*
 * Describes the hint step for the editor's done button. The overlay keeps the base placement below
 * the anchor and the highlight is the uninset rounded rectangle. On large screens the hint is
 * moved to start just left of the screen's centre and limited to half its width.
 */
package com.dalreza.hint.target;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dalreza.hint.Hint;
import com.dalreza.hint.shape.NoPaddingRoundedRectangle;
import com.dalreza.hint.view.HintOverlayView;
import com.takusemba.spotlight.shape.Shape;

public class EditorDoneButtonTarget extends HintTarget {
    public EditorDoneButtonTarget(View anchorView, Hint hint, int position) {
        super(anchorView, hint, position);
    }

    @Override
    protected void customizeOverlay(FrameLayout overlay) {
        // The base call sets only y, below the anchor; this override changes x and width only.
        super.customizeOverlay(overlay);

        if (Utils.isLargeScreen(getAnchorView().getContext())) {
            WindowManager wm = (WindowManager)getAnchorView().getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics ();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // Half the display width. On a 2000px-wide display the overlay starts at x 950, 50px
            // left of centre, and is at most 1000px wide.
            int width = outMetrics.widthPixels / 2;

            overlay.setX(width - HINT_MARGIN);
            ((HintOverlayView) overlay).setMaxWidth(width);
        }
    }

    @Override
    public Shape getHighlightShape() {
        return new NoPaddingRoundedRectangle(getAnchorView());
    }

    @Override
    protected int getMessageRes() {
        return R.string.once_you_ve_finished_working_with_a_document_tap_done_to_send_it_or_save_changes;
    }

    @Override
    protected int getTitleRes() {
        return R.string.save_or_share_documents;
    }

    @Override
    public String getPreferenceName() {
        return "editor_done_button";
    }
}
