/*
 * A tour step for the editing toolbar, with an inset rounded highlight. It keeps the base
 * placement 50 px below the anchor. On tablets it starts the overlay a quarter of the screen width
 * from the left and caps it at half the screen, which centres an overlay of full width.
 */
package app.hints3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import app.hint.view.HintOverlayView;
import app.hints2.BaseHints;
import app.shapes.InsetRoundRectHighlight;
import highlight.HighlightStyle;

public class ToolbarHint extends BaseHint {

  public ToolbarHint(View view, BaseHints host, int position) {
    super(view, host, position);
  }

  @Override
  public String getTargetId() {
    return "toolbar";
  }

  @Override
  protected int getTitleResId() {
    return R.string.edit_your_documents;
  }

  @Override
  protected int getMessageResId() {
    return R.string.to_add_text_e_signatures_or_make_edits_to_a_document_pick_a_tool_here;
  }

  @Override
  public HighlightStyle createHighlight() {
    return new InsetRoundRectHighlight(getAnchorView());
  }

  @Override
  protected void positionView(FrameLayout group) {
    super.positionView(group);
    if (AppUtils.isTablet(getAnchorView().getContext())) {
      WindowManager windowManager = (WindowManager) getAnchorView().getContext().getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics displayMetrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      // Example: a 1600 px wide screen gives widthPx 800, so x = 400 and the overlay spans 400 to
      // 1200 at most.
      int widthPx = displayMetrics.widthPixels / 2;
      group.setX(widthPx / 2f);
      // Either design setting gets the same half-screen maximum width.
      if (!AppUtils.hasNewDesign(getAnchorView().getContext())) {
        ((HintOverlayView) group).setMaxWidth(widthPx);
      } else {
        ((HintOverlayView) group).setMaxWidth(widthPx);
      }
    }
  }
}
