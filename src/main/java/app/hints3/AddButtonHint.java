/*
 * A tour step for the add button. It supplies the button's target id and its title and message
 * strings. Its highlight animates a rounded rectangle sized to the anchor over 300 ms. Its overlay
 * is placed above the anchor instead of below it.
 */
package app.hints3;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import app.hint.view.HintOverlayView;
import app.hints2.BaseHints;
import highlight.HighlightStyle;

public class AddButtonHint extends BaseHint {


  public AddButtonHint(View view, BaseHints host, int position) {
    super(view, host, position);
  }

  @Override
  public String getTargetId() {
    return "add_btn";
  }

  @Override
  protected int getTitleResId() {
    return R.string.quickly_add_documents;
  }

  @Override
  protected int getMessageResId() {
    return R.string.upload_a_document_from_your_device_cloud_or_find_one_in_our_online_library;
  }

  @Override
  public HighlightStyle createHighlight() {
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
      public void draw(Canvas canvas, PointF position, float dimension, Paint paint) {
        // The corner radius comes from a dimension resource, so it tracks the device density.
        int addBtnRadius = getAnchorView()
            .getContext()
            .getResources()
            .getDimensionPixelOffset(R.dimen.add_btn_radius);
        // The rectangle is centred on position and scaled by dimension. Example: a 100 px wide
        // anchor at dimension 0.5 spans x ± 25.
        canvas.drawRoundRect(
            position.x + getAnchorView().getWidth() / 2f * dimension,
            position.y - getAnchorView().getHeight() / 2f * dimension,
            position.x - getAnchorView().getWidth() / 2f * dimension,
            position.y + getAnchorView().getHeight() / 2f * dimension,
            addBtnRadius,
            addBtnRadius,
            paint
        );
      }
    };
  }

  @Override
  protected void positionView(FrameLayout group) {
    int[] location = new int[2];
    getAnchorView().getLocationOnScreen(location);
    // The overlay is measured first so that getMeasuredHeight holds a value before the view is
    // laid out.
    group.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    // The overlay's bottom sits 50 px above the anchor's top. Example: an anchor top of 1200 and
    // an overlay height of 300 give y = 850.
    group.setY(location[1] - group.getMeasuredHeight() - 50);
    // On tablets the overlay starts at the anchor's left edge and is no wider than the anchor.
    if (AppUtils.isTablet(getAnchorView().getContext())) {
      group.setX(location[0]);
      ((HintOverlayView) group).setMaxWidth(getAnchorView().getWidth());
    }
  }
}
