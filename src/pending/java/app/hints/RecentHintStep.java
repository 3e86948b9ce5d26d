/*
 * A tutorial hint step for a row in a RecyclerView of recent documents. Its highlight is a
 * RecyclerItemHintShape, which also covers the row above and the two rows below. positionView
 * chooses between two placements. If the adapter's first view type is 56789, the overlay goes
 * above the anchor; otherwise it goes below it, about three rows down. On tablets the overlay is
 * also aligned to the anchor's left edge and limited to its width. The buttons forward to the
 * host's showNext, showPrevious and skip.
 */
package app.hints;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.highlight.HighlightStyle;
import app.hints2.BaseHints;
import app.hints3.BaseHint;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import torvalin.HintView;

public final class RecentHintStep extends BaseHint {
    public RecentHintStep(View view, BaseHints baseHints, int position) {
        super(view, baseHints, position);
    }

    /**
     * These static helpers are the targets of the listeners in createView and forward the click to
     * the host.
     */
    private static final void onNextClick(RecentHintStep step, View view) {
        step.host.showNext();
    }

    private static final void onPreviousClick(RecentHintStep step, View view) {
        step.host.showPrevious();
    }

    private static final void onSkipClick(RecentHintStep step, View view) {
        step.host.skip();
    }

    @Override
    public String getHintId() {
        // The same target id is returned for every instance of this step.
        return "recent";
    }

    @Override
    public HighlightStyle createShape() {
        return new RecyclerItemHintShape(getAnchorView());
    }

    @Override
    protected void positionView(FrameLayout overlayLayout) {
        // When the anchor has no parent, positionView returns early and the overlay keeps its
        // current coordinates.
        RecyclerView parent = (RecyclerView) getAnchorView().getParent();
        if (parent == null) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean isSpecialFirstItem = false;
        // The above-anchor placement is chosen only when there is an adapter and its item at
        // position 0 reports view type 56789.
        if (adapter != null && adapter.getItemViewType(0) == 56789) {
            isSpecialFirstItem = true;
        }
        int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        if (isSpecialFirstItem) {
            overlayLayout.measure(0, 0);
            int measuredHeight = overlayLayout.getMeasuredHeight();
            // The overlay's bottom is raised above the anchor's top by the height of the parent's
            // child at index 1, and then by another 100 px.
            overlayLayout.setY((location[1] - measuredHeight) - parent.getChildAt(1).getHeight());
            overlayLayout.setY(overlayLayout.getY() - 100);
            ((HintView) overlayLayout).setExtraShapeGravity(false);
        } else {
            // This branch is not measured, and Y is set three anchor heights below the anchor's
            // top plus 100 px. For example, with the top at 400 px and a height of 120 px, Y is
            // 860.
            overlayLayout.setY((getAnchorView().getHeight() * 3) + location[1] + 100);
            ((HintView) overlayLayout).setExtraShapeGravity(true);
        }
        // On tablets the overlay starts at the anchor's left edge and is no wider than the anchor.
        // The gravity is set to true even when the branch above set it to false.
        if (AppUtils.isTablet(getAnchorView().getContext())) {
            int width = getAnchorView().getWidth();
            HintView hintView = (HintView) overlayLayout;
            hintView.setX(location[0]);
            hintView.setMaxWidth(width);
            hintView.setExtraShapeGravity(true);
        }
    }

    @Override
    protected int getMessageResId() {
        return R.string.tutorial_recent_documents_message_new_design;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tutorial_recent_documents_title_new_design;
    }

    @Override
    public View createView() {
        final HintView hintView = new HintView(getAnchorView().getContext(), null, 0, 6, null);
        hintView.setTitle(getTitleResId());
        hintView.setMessage(getMessageResId());
        hintView.setHintsCount(this.host.getType());
        // Marks this step's own position as the selected one among the hints.
        hintView.setSelectedPosition(getPosition());
        hintView.setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecentHintStep.onNextClick(RecentHintStep.this, view);
            }
        });
        hintView.setPreviousClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecentHintStep.onPreviousClick(RecentHintStep.this, view);
            }
        });
        hintView.setSkipClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecentHintStep.onSkipClick(RecentHintStep.this, view);
            }
        });
        // Positioning runs after the text and listeners are set, as in the other steps.
        positionView(hintView);
        return hintView;
    }
}
