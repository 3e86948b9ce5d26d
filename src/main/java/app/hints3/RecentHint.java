/*
 * A tour step for the recent documents list, with an offset rounded highlight. The overlay goes
 * below the anchor, three anchor heights down plus 50 px. On tablets it is aligned to the anchor's
 * left edge and capped at the anchor's width.
 */
package app.hints3;

import android.view.View;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import app.hint.view.HintOverlayView;
import app.hints2.BaseHints;
import app.shapes.OffsetRoundRectHighlight;
import highlight.HighlightStyle;

public class RecentHint extends BaseHint {


  public RecentHint(View view, BaseHints host, int position) {
    super(view, host, position);
  }

  @Override
  public String getTargetId() {
    return "recent";
  }

  @Override
  protected int getTitleResId() {
    return R.string.check_your_recent_documents;
  }

  @Override
  protected int getMessageResId() {
    return R.string.the_last_3_documents_you_worked_with_are_displayed_here;
  }

  @Override
  public HighlightStyle createHighlight() {
    return new OffsetRoundRectHighlight(getAnchorView());
  }

  @Override
  protected void positionView(FrameLayout group) {
    int[] location = new int[2];
    getAnchorView().getLocationOnScreen(location);
    // Example: an anchor top of 400 and height 120 give y = 400 + 360 + 50 = 810.
    group.setY(location[1] + getAnchorView().getHeight() * 3 + 50);
    if (AppUtils.isTablet(getAnchorView().getContext())) {
      int width = getAnchorView().getWidth();
      group.setX(location[0]);
      ((HintOverlayView) group).setMaxWidth(width);
    }
  }
}
