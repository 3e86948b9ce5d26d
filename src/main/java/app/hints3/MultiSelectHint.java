/*
 * A tour step for multi-select with an inset rounded highlight. positionView adds up the overlay's
 * content height itself. It places the panel 50 dp below the anchor, or above it when the panel
 * would run off the screen. It also sets skip visibility and tablet width. When showSkip is set it
 * reveals the previous button and wires it to the host.
 */
package app.hints3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import app.hint.view.HintOverlayView;
import app.hints2.BaseHints;
import app.shapes.InsetRoundRectHighlight;
import highlight.HighlightStyle;

public class MultiSelectHint extends BaseHint {

  /**
   * Controls both the skip button's visibility and whether the previous button is shown.
   */
  private boolean showSkip;

  public MultiSelectHint(View view, BaseHints hints, int position, boolean showSkip) {
    super(view, hints, position);
    this.showSkip = showSkip;
  }

  @Override
  public String getTargetId() {
    return "multi_select";
  }

  @Override
  protected int getTitleResId() {
    return R.string.hint_multiselect_title;
  }

  @Override
  protected int getMessageResId() {
    return R.string.hint_multiselect_text;
  }

  @Override
  public HighlightStyle createHighlight() {
    return new InsetRoundRectHighlight(getAnchorView());
  }

  @Override
  protected void positionView(FrameLayout group) {
    // The height is added up by hand here, because the overlay is not yet laid out.
    int panelHeight = measureHeight(group);
    // The 50 dp gap is converted to pixels so it is the same physical size on every density.
    int px = AppUtils.dpToPixels(50, getAnchorView().getContext());
    WindowManager windowManager = (WindowManager) getAnchorView().getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);

    int[] location = new int[2];
    getAnchorView().getLocationOnScreen(location);
    float bottomPanelY = location[1] + getAnchorView().getHeight() + px;

    // Place the panel above the anchor when it would not fit below it
    if (bottomPanelY + panelHeight > displayMetrics.heightPixels) {
      group.setY(location[1] - px - panelHeight);
    } else {
      group.setY(bottomPanelY);
    }
    ((HintOverlayView) group).setSkipVisibility(showSkip ? View.VISIBLE : View.GONE);
    if (AppUtils.isTablet(getAnchorView().getContext())) {
      int maxWidth = getAnchorView().getWidth();
      group.setX(location[0]);
      ((HintOverlayView) group).setMaxWidth(maxWidth);
    }

    // The previous button is looked up by id in the overlay and gets this class's own click
    // handler.
    if (showSkip) {
      View prev = group.findViewById(R.id.previous);
      prev.setOnClickListener(this::onPreviousClicked);
      prev.setVisibility(View.VISIBLE);
    }
  }

  private void onPreviousClicked(View view) {
    host.previousStep();
  }

  /**
   * Treats the children as stacked vertically. Leaf views are measured unconstrained, nested
   * groups are summed recursively, and each group adds its top and bottom padding but no margins.
   */
  private int measureHeight(ViewGroup views) {
    int sum = 0;
    for (int i = 0; i < views.getChildCount(); i++) {
      View child = views.getChildAt(i);
      int height;
      if (child instanceof ViewGroup) {
        height = measureHeight((ViewGroup) child);
      } else {
        child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height = child.getMeasuredHeight();
      }
      sum += height;
    }
    return sum + views.getPaddingBottom() + views.getPaddingTop();
  }
}
