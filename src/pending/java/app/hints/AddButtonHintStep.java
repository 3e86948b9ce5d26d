/*
 * A tutorial hint step for the add button, with a fixed title and message. Its highlight is a
 * rounded rectangle grown over 300 ms around the anchor, padded on every side. createView builds a
 * HintView, sets its text and this step's position, and wires next, previous and skip to the
 * host's showNext, showPrevious and dismiss. positionView then always places the overlay 100 px
 * above the anchor with the shape gravity set to false.
 */
package app.hints;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.highlight.HighlightStyle;
import app.hints2.BaseHints;
import app.hints3.BaseHint;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import torvalin.HintView;

public final class AddButtonHintStep extends BaseHint {

    @Override
    public String getHintId() {
        // The same target id is returned for every instance of this step.
        return "AddButtonHintTargetNewDesign";
    }


    public AddButtonHintStep(View anchorView, BaseHints hint, int position) {
        super(anchorView, hint, position);
    }

    /**
     * These static helpers are the targets of the listeners in createView and forward the click to
     * the host.
     */
    private static final void onNextClick(AddButtonHintStep step, View view) {
        step.host.showNext();
    }

    private static final void onPreviousClick(AddButtonHintStep step, View view) {
        step.host.showPrevious();
    }

    private static final void onSkipClick(AddButtonHintStep step, View view) {
        step.host.dismiss();
    }

    @Override
    public HighlightStyle createShape() {
        return new HighlightStyle() {
            @Override
            public TimeInterpolator getInterpolator() {
                return new AccelerateDecelerateInterpolator();
            }

            @Override
            public long getDuration() {
                return 300L;
            }

            @Override
            public void drawShape(Canvas canvas, PointF pointF, float radius, Paint paint) {
                // Radius scales the anchor's half size around pointF, and the padding is added on
                // every side. For example, with a 120x120 px anchor at (300, 1900), radius 1 and
                // padding 16 px, the rectangle drawn is (224, 1824, 376, 1976). At radius 0 it is
                // a square of 2 * padding around the point.
                int cornerRadius = AppUtils.dpToPixels(8, getAnchorView().getContext());
                int padding = AppUtils.dpToPixels(8, getAnchorView().getContext());
                float width = pointF.x - ((getAnchorView().getWidth() / 2.0f) * radius);
                float width2 = pointF.x + ((getAnchorView().getWidth() / 2.0f) * radius) + padding;
                float height = pointF.y - ((getAnchorView().getHeight() / 2.0f) * radius);
                float height2 = pointF.y + ((getAnchorView().getHeight() / 2.0f) * radius);
                canvas.drawRoundRect(width - padding, height - padding, width2, height2 + padding, cornerRadius, cornerRadius, paint);
            }
        };
    }

    @Override
    protected void positionView(FrameLayout overlay) {
        int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        // The overlay is measured unconstrained so its natural height is known before it is
        // placed.
        overlay.measure(0, 0);
        // The overlay's bottom sits 100 px over the anchor's top. For example, with the anchor top
        // at 1700 px and an overlay height of 350 px, Y becomes 1250.
        overlay.setY((location[1] - overlay.getMeasuredHeight()) - 100);
        ((HintView) overlay).setExtraShapeGravity(false);
    }

    @Override
    protected int getMessageResId() {
        return R.string.tutorial_add_documents_message_new_design;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tutorial_add_documents_title_new_design;
    }

    @Override
    public View createView() {
        Context context = getAnchorView().getContext();
        final HintView hintView = new HintView(context, null, 0, 6, null);
        hintView.setTitle(getTitleResId());
        hintView.setMessage(getMessageResId());
        // The host's type number is passed as the total count of hints.
        hintView.setHintsCount(this.host.getType());
        // Marks this step's own position as the selected one among the hints.
        hintView.setSelectedPosition(getPosition());
        hintView.setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddButtonHintStep.onNextClick(AddButtonHintStep.this, view);
            }
        });
        hintView.setPreviousClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddButtonHintStep.onPreviousClick(AddButtonHintStep.this, view);
            }
        });
        hintView.setSkipClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddButtonHintStep.onSkipClick(AddButtonHintStep.this, view);
            }
        });
        // Positioning runs last, so the measurement includes the title and message already set.
        positionView(hintView);
        return hintView;
    }
}
