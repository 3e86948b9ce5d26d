/*
 * A tour step for the editor's done button, highlighted by a rounded rectangle. It keeps the base
 * placement below the anchor. On tablets it moves the overlay to start 50 px left of screen centre
 * and caps its width at half the screen.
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
import app.shapes.RoundedRectHighlight;
import highlight.HighlightStyle;

public class EditorDoneHint extends BaseHint {

  public EditorDoneHint(View view, BaseHints host, int position) {
    super(view, host, position);
  }

  @Override
  public String getTargetId() {
    return "editor_done_button";
  }

  @Override
  protected int getTitleResId() {
    return R.string.save_or_share_documents;
  }

  @Override
  protected int getMessageResId() {
    return R.string.once_you_ve_finished_working_with_a_document_tap_done_to_send_it_or_save_changes;
  }

  @Override
  public HighlightStyle createHighlight() {
    return new RoundedRectHighlight(getAnchorView());
  }

  @Override
  protected void positionView(FrameLayout group) {
    super.positionView(group);
    if (AppUtils.isTablet(getAnchorView().getContext())) {
      WindowManager windowManager = (WindowManager) getAnchorView().getContext().getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics displayMetrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      // Example: a 1600 px wide screen gives widthPx 800, so the overlay starts at x = 750 and is
      // at most 800 px wide.
      int widthPx = displayMetrics.widthPixels / 2;
      group.setX(widthPx - 50);
      ((HintOverlayView) group).setMaxWidth(widthPx);
    }
  }

}
