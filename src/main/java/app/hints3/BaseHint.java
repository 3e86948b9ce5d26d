/*
 * Base class for one step of a spotlight tour. buildTour makes the overlay through createView,
 * which sets the title, message, step count, position and navigation listeners, then calls the
 * subclass positionView. It wraps that overlay in a Target with the subclass highlight. When a
 * step ends, the host saves its position and a completion flag is written under "targets_" plus
 * the target id, which isCompleted reads. Steps sort by position.
 */
package app.hints3;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.animation.DefaultAnimationStyle;
import app.hint.view.HintOverlayView;
import app.hints2.BaseHints;
import com.takusemba.spotlight.OnTargetListener;
import com.takusemba.spotlight.Target;

public abstract class BaseHint implements HintTarget, Comparable {

  private SharedPreferences prefs;
  private View anchorView;

  protected BaseHints host;
  private int position;

  public BaseHint(View anchorView, BaseHints host, int position) {
    this.anchorView = anchorView;
    // Every hint shares the "targets" preferences file. Flags are keyed by target id, so two hints
    // with the same id share one completion flag.
    this.prefs = anchorView.getContext().getSharedPreferences("targets", Context.MODE_PRIVATE);
    this.host = host;
    this.position = position;
  }

  @Override
  public final Target buildTour() {
    // The overlay is built once and captured by the listener so onStarted can reach its parent.
    View hintView = createView();
    return new Target.Builder()
        .setAnchor(anchorView)
        .setShape(createHighlight())
        .setOverlay(hintView)
        .setEffect(new DefaultAnimationStyle())
        .setOnTargetListener(new OnTargetListener() {
          @Override
          public void onStarted() {
            // The parent exists only after the tour has attached the overlay, so this must run in
            // onStarted, not earlier.
            ViewGroup group = (ViewGroup) hintView.getParent();
            // Making the parent clickable lets it consume touches that reach it, instead of
            // passing them on to the screen beneath.
            group.setClickable(true);
            group.setFocusable(true);
            group.setFocusableInTouchMode(true);
          }

          @Override
          public void onEnded() {
            // The host saves its position before this step is marked completed.
            host.savePosition();
            // After this, isCompleted returns true for this target id.
            dismiss(BaseHint.this);
          }
        })
        .build();
  }


  public final int getPosition() {
    return position;
  }

  public final boolean isCompleted() {
    return prefs.getBoolean("targets_" + getTargetId(), false);
  }

  protected abstract int getTitleResId();

  protected abstract int getMessageResId();

  public View createView() {
    HintOverlayView group = new HintOverlayView(anchorView.getContext());
    group.setTitle(getTitleResId());
    group.setMessage(getMessageResId());
    group.setHintsCount(host.getType());
    group.setSelectedPosition(position);
    group.setNextClickListener(this::onNextClicked);
    group.setPreviousClickListener(this::onPreviousClicked);
    group.setSkipClickListener(this::onSkipClicked);
    // Positioning runs last, so any measuring a subclass does includes the title and message just
    // set.
    positionView(group);
    return group;
  }

  protected void positionView(FrameLayout group) {
    int[] location = new int[2];
    getAnchorView().getLocationOnScreen(location);
    // The default sets only Y: 50 px below the anchor's bottom. X stays unchanged.
    group.setY(location[1] + anchorView.getHeight() + 50);
  }

  static void dismiss(BaseHint target) {
    target.persistDismissed();
  }

  private void onPreviousClicked(View view) {
    host.previousStep();
  }

  private void onNextClicked(View view) {
    host.nextStep();
  }

  private void onSkipClicked(View view) {
    host.hide();
  }

  private void persistDismissed() {
    prefs.edit().putBoolean("targets_" + getTargetId(), true).apply();
  }

  @Override
  public int compareTo(Object o) {
    // Orders steps by ascending position. An argument that is not a HintTarget throws
    // ClassCastException.
    return Integer.compare(getPosition(), ((HintTarget) o).getPosition());
  }

  public final View getAnchorView() {
    return anchorView;
  }
}
