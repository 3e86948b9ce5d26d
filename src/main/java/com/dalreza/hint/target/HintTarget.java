/*
 * Base for one step of a Spotlight hint sequence. It holds an anchor view and its sequence
 * position, and builds a Target from a highlight shape and a filled-in HintOverlayView. It records
 * in shared preferences that the step was shown. Subclasses supply title, message, shape and
 * preference name, and may move the overlay in customizeOverlay, which overlayLayout calls last.
 * Targets sort by position.
 */
package com.dalreza.hint.target;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalreza.hint.Hint;
import com.dalreza.hint.view.HintOverlayView;
import com.takusemba.spotlight.OnTargetListener;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.effet.EmptyEffect;

public abstract class HintTarget implements IHintTarget, Comparable {
    protected static final int HINT_MARGIN = 50;
    protected static final int HINT_MARGIN_NEW_DESIGN = 100;

    private static final String PREFERENCES_NAME = "targets";

    private int position;
    private View anchorView;
    protected Hint hint;
    private SharedPreferences sharedPreferences;

    public HintTarget(View anchorView, Hint hint, int position) {
        this.anchorView = anchorView;
        // All targets share the one preferences file named targets, each under its own key.
        this.sharedPreferences = anchorView.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.hint = hint;
        this.position = position;
    }

    @NonNull
    public final View getAnchorView() {
        return anchorView;
    }

    @NonNull
    @Override
    public final Target buildTarget() {
        final View overlay = overlayLayout();
        return new Target.Builder()
                .setAnchor(anchorView)
                .setShape(getHighlightShape())
                .setOverlay(overlay)
                .setEffect(new EmptyEffect())
                .setOnTargetListener(new OnTargetListener() {
                    @Override
                    public void onStarted() {
                        // The overlay must already have a ViewGroup parent here. Making that
                        // container clickable and focusable lets it consume touches and take focus
                        // while the step shows.
                        ViewGroup parentView = (ViewGroup) overlay.getParent();
                        parentView.setClickable(true);
                        parentView.setFocusable(true);
                        parentView.setFocusableInTouchMode(true);
                    }

                    @Override
                    public void onEnded() {
                        // Saves progress in the hint, then marks this step shown, so isShown
                        // returns true afterwards.
                        hint.saveCurrentItemPosition();
                        saveShowFlag();
                    }
                })
                .build();
    }

    private void saveShowFlag() {
        sharedPreferences.edit()
                .putBoolean(PREFERENCES_NAME + "_" + getPreferenceName(), true)
                .apply();
    }

    public final boolean isShown() {
        // Defaults to false, so a step that never ended counts as not shown.
        return sharedPreferences.getBoolean(PREFERENCES_NAME + "_" + getPreferenceName(), false);
    }

    @Override
    public View overlayLayout() {
        HintOverlayView overlay = new HintOverlayView(anchorView.getContext());
        overlay.setTitle(getTitleRes());
        overlay.setMessage(getMessageRes());
        overlay.setHintsCount(hint.getTargetsCount());
        overlay.setSelectedPosition(position);

        overlay.setNextClickListener(view -> hint.next());
        overlay.setPreviousClickListener(view -> hint.previous());
        overlay.setSkipClickListener(view -> hint.hide());

        customizeOverlay(overlay);

        return overlay;
    }

    protected void customizeOverlay(FrameLayout overlay) {
        int[] anchorLocation = new int[2];
        getAnchorView().getLocationOnScreen(anchorLocation);
        // Default placement is 50px below the anchor's bottom: an anchor at y 200 that is 100px
        // tall puts the overlay at y 350.
        overlay.setY(anchorLocation[1] + anchorView.getHeight() + HINT_MARGIN);
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The argument must implement IHintTarget or the cast throws ClassCastException; equal
        // positions compare as 0.
        return Integer.compare(getPosition(), ((IHintTarget) o).getPosition());
    }

    @Override
    public final int getPosition() {
        return position;
    }
    protected abstract int getMessageRes();
    protected abstract int getTitleRes();
}
