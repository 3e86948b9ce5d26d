/*
 * A tutorial hint step for a menu anchor, with a fixed title and message. Its highlight is an
 * InsetRoundRectHighlight built on the anchor view. createView builds a HintView, marks this
 * step's position as selected and wires next, previous and skip to the host's showNext,
 * showPrevious and skip. positionView always places the overlay 100 px above the anchor with the
 * shape gravity set to false.
 */
package app.hints;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.highlight.HighlightStyle;
import app.hints2.BaseHints;
import app.hints3.BaseHint;

import app.shapes.InsetRoundRectHighlight;

import com.dratavo.R;

import torvalin.HintView;

public final class MenuHintStep extends BaseHint {
    public MenuHintStep(View view, BaseHints baseHints, int position) {
        super(view, baseHints, position);
    }

    /**
     * These static helpers are the listener targets in createView. Skip goes to host.skip() here,
     * while AddButtonHintStep calls dismiss().
     */
    private static final void onNextClick(MenuHintStep step, View view) {
        step.host.showNext();
    }

    private static final void onPreviousClick(MenuHintStep step, View view) {
        step.host.showPrevious();
    }

    private static final void onSkipClick(MenuHintStep step, View view) {
        step.host.skip();
    }

    @Override
    public String getHintId() {
        // The same target id is returned for every instance of this step.
        return "MenuHintTargetNewDesign";
    }

    @Override
    public HighlightStyle createShape() {
        return new InsetRoundRectHighlight(getAnchorView());
    }

    @Override
    protected void positionView(FrameLayout overlayLayout) {
        int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        // Measuring unconstrained gives the natural height needed for the placement above the
        // anchor.
        overlayLayout.measure(0, 0);
        // The overlay's bottom ends 100 px over the anchor's top. For example, with the anchor top
        // at 1600 px and an overlay height of 300 px, Y becomes 1200.
        overlayLayout.setY((location[1] - overlayLayout.getMeasuredHeight()) - 100);
        ((HintView) overlayLayout).setExtraShapeGravity(false);
    }

    @Override
    protected int getMessageResId() {
        return R.string.tutorial_menu_message_new_design;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tutorial_menu_title_new_design;
    }

    @Override
    public View createView() {
        Context context = getAnchorView().getContext();
        final HintView hintView = new HintView(context, null, 0, 6, null);
        hintView.setTitle(getTitleResId());
        hintView.setMessage(getMessageResId());
        // The host's type number is passed as the total count of hints.
        hintView.setHintsCount(this.host.getType());
        hintView.setSelectedPosition(getPosition());
        hintView.setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MenuHintStep.onNextClick(MenuHintStep.this, view);
            }
        });
        hintView.setPreviousClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MenuHintStep.onPreviousClick(MenuHintStep.this, view);
            }
        });
        hintView.setSkipClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MenuHintStep.onSkipClick(MenuHintStep.this, view);
            }
        });
        // Positioning runs after the text is set, so the measured height includes it.
        positionView(hintView);
        return hintView;
    }
}
