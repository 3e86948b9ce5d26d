/*
 * A tutorial hint step for one bottom-menu item. It picks one of three title and message pairs
 * from the hintMessage key, and draws an animated rounded-rectangle highlight around the anchor
 * view. It also builds an overlay with next, previous and skip buttons that forward to the host's
 * nextStep, previousStep and hide. createView fills in the text, wires the listeners and sets the
 * shape gravity to true, in that order. It then calls positionView, which places the overlay below
 * the anchor or, for positions above 5, above it with the gravity turned back to false.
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

import highlight.HighlightStyle;
import app.hints2.BaseHints;
import app.hints3.BaseHint;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import com.ixvizo.ui_elements.HintOverlayViewNewDesign;

public final class BottomMenuItemHintStep extends BaseHint {
    /**
     * The key chooses the text in getTitleResId and getMessageResId. Any value other than the two
     * keys matched there, null included, falls through to the upload title and message.
     */
    private final String hintMessage;

    public BottomMenuItemHintStep(View view, BaseHints baseHints, int position, String hintMessage) {
        super(view, baseHints, position);
        this.hintMessage = hintMessage;
    }

    /**
     * These static helpers are the targets of the three click listeners built in createView, so
     * each button only forwards to the host.
     */
    private static final void onNextClick(BottomMenuItemHintStep step, View view) {
        step.host.nextStep();
    }

    private static final void onPreviousClick(BottomMenuItemHintStep step, View view) {
        step.host.previousStep();
    }

    private static final void onSkipClick(BottomMenuItemHintStep step, View view) {
        step.host.hide();
    }

    @Override
    public String getTargetId() {
        // The same target id is returned for every instance, whatever its hintMessage or position.
        return "BottomMenuItemHintTargetNewDesign";
    }

    @Override
    public HighlightStyle createHighlight() {
        // Grows the highlight over 300 ms with an accelerate-decelerate curve, and draw is called
        // with the current scale in radius.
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
            public void draw(Canvas canvas, PointF point, float radius, Paint paint) {
                // Radius scales the anchor's half width and half height around point. For example,
                // with a 200x100 px anchor, point (500, 800), radius 1 and padding 16 px, the
                // edges are left 400, right 584, top 750 and bottom 850, so the rectangle drawn is
                // (384, 734, 584, 866). The padding widens the left, top and bottom, but the right
                // edge is pulled in by it.
                int cornerRadius = AppUtils.dpToPixels(8, getAnchorView().getContext());
                float padding = AppUtils.dpToPixels(8, getAnchorView().getContext());
                float left = point.x - ((getAnchorView().getWidth() / 2.0f) * radius);
                float right = (point.x + ((getAnchorView().getWidth() / 2.0f) * radius)) - padding;
                float top = point.y - ((getAnchorView().getHeight() / 2.0f) * radius);
                float bottom = point.y + ((getAnchorView().getHeight() / 2.0f) * radius);
                canvas.drawRoundRect(left - padding, top - padding, right, bottom + padding, cornerRadius, cornerRadius, paint);
            }
        };
    }

    @Override
    protected void positionView(FrameLayout overlayLayout) {
        int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        // A zero spec means UNSPECIFIED with size 0, so the overlay measures to its natural size.
        // Without this call, getMeasuredHeight below would not reflect the content.
        overlayLayout.measure(0, 0);
        // Items at positions above 5 put the hint above the anchor, with its bottom 100 px over
        // the anchor's top. For example, with the anchor top at 1800 px and an overlay measured at
        // 400 px, Y becomes 1300.
        if (getPosition() > 5) {
            ((HintOverlayViewNewDesign) overlayLayout).setY(location[1] - overlayLayout.getMeasuredHeight());
            overlayLayout.setY(overlayLayout.getY() - 100);
            ((HintOverlayViewNewDesign) overlayLayout).setExtraShapeGravity(false);
            return;
        }
        // Lower positions put the hint 100 px below the anchor's bottom edge, for example 1800 +
        // 150 + 100 = 2050 for a 150 px anchor. This path leaves the shape gravity as createView
        // set it.
        overlayLayout.setY(location[1] + getAnchorView().getHeight());
        overlayLayout.setY(overlayLayout.getY() + 100);
    }

    @Override
    protected int getMessageResId() {
        String str = this.hintMessage;
        // A nested ternary maps the key to the capture message, then the search message, and
        // otherwise the upload message.
        return "pdf-mobile-onboarding-02".equals(str) ? R.string.tutorial_capture_message_new_design : "pdf-mobile-onboarding-03".equals(str) ? R.string.tutorial_search_message_new_design : R.string.tutorial_upload_message_new_design;
    }

    @Override
    protected int getTitleResId() {
        String str = this.hintMessage;
        // Uses the same key-to-resource mapping as getMessageResId, so the title and message
        // always come from the same group.
        return "pdf-mobile-onboarding-02".equals(str) ? R.string.tutorial_capture_title_new_design : "pdf-mobile-onboarding-03".equals(str) ? R.string.tutorial_search_title_new_design : R.string.tutorial_upload_title_new_design;
    }

    @Override
    public View createView() {
        Context context = getAnchorView().getContext();
        final HintOverlayViewNewDesign hintView = new HintOverlayViewNewDesign(context);
        hintView.setTitle(getTitleResId());
        hintView.setMessage(getMessageResId());
        // The host's type number is passed as the total count of hints shown in the overlay.
        hintView.setHintsCount(this.host.getType());
        // The selected position is fixed at 0 here rather than taken from getPosition().
        hintView.setSelectedPosition(0);
        hintView.setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BottomMenuItemHintStep.onNextClick(BottomMenuItemHintStep.this, view);
            }
        });
        hintView.setPreviousClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BottomMenuItemHintStep.onPreviousClick(BottomMenuItemHintStep.this, view);
            }
        });
        hintView.setSkipClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BottomMenuItemHintStep.onSkipClick(BottomMenuItemHintStep.this, view);
            }
        });
        // This must come before positionView, because that method switches the gravity to false
        // for positions above 5. Setting it afterwards would undo that.
        hintView.setExtraShapeGravity(true);
        // Positioning runs after the title and message are set, so the measured height includes
        // the text.
        positionView(hintView);
        return hintView;
    }
}
