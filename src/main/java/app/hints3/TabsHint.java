/*
 * A tour step for the document tabs, with a plain rectangle highlight. The overlay is placed 50 px
 * below the anchor. On tablets it is aligned to the anchor's left edge and capped at the anchor's
 * width.
 */
package app.hints3;

import android.view.View;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import app.hint.view.HintOverlayView;
import app.hints2.BaseHints;
import app.shapes.RectHighlight;
import highlight.HighlightStyle;

public class TabsHint extends BaseHint {

  public TabsHint(View anchorView, BaseHints host, int position) {
    super(anchorView, host, position);
  }

  @Override
  public String getTargetId() {
    return "tabs";
  }

  @Override
  protected int getTitleResId() {
    return R.string.browse_your_documents;
  }

  @Override
  protected int getMessageResId() {
    return R.string.to_find_uploaded_sent_or_received_documents_for_signing_tap_through_these_tabs;
  }

  @Override
  public HighlightStyle createHighlight() {
    return new RectHighlight(getAnchorView());
  }

  @Override
  protected void positionView(FrameLayout group) {
    int[] location = new int[2];
    getAnchorView().getLocationOnScreen(location);
    // Same vertical rule as the base class: the overlay's top sits 50 px below the anchor's
    // bottom.
    group.setY(location[1] + getAnchorView().getHeight() + 50);
    if (AppUtils.isTablet(getAnchorView().getContext())) {
      int width = getAnchorView().getWidth();
      group.setX(location[0]);
      ((HintOverlayView) group).setMaxWidth(width);
    }
  }
}
