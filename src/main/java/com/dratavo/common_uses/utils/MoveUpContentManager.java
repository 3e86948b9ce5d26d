/*
 * Shifts a layout up with translationY when the soft keyboard would cover the focused field or a
 * chosen bottom view, and slides it back when the keyboard closes. Registering installs a global
 * layout listener on the root view. On each layout pass, the listener estimates the keyboard
 * height from the window's visible frame and calls calculateDiffAndMoveLayout, which passes a
 * negative offset to moveUp. moveToDefaultState resets the layout.
 */
package com.dratavo.common_uses.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.Utils;

/**
 * Moves layout, when keyboard is opened and hides focused view
 * <p/>
 * How it works:
 * 1. Observing keyboard opening and closing
 * 2. When keyboard opens, calculates the difference between focused view and keyboard
 * 3. Then, it moves layout to position, when focused view will be displayed above the keyboard
 * 4. When keyboard closes, moves the layout to default state
 *
 * @see #registerForAnimateWhentKeyboardOpens(View, View)
 * @see #unregisterForAnimateWhenKeyboardOpens()
 */
public class MoveUpContentManager {

    private static final int DEFAULT_PADDING_DP = 16;
    private static final int TOOLBAR_SIZE_DP = 48;

    private static final int ANIMATION_DURATION = 50; //ms

    /**
     * Static values set by each constructor from its context, so all instances share the last
     * computed ones: the 50dp lowest allowed top for the focused view and the 16dp extra padding.
     */
    private static int MINIMUM_TOP_POINT_OF_FOCUSED_VIEW;
    private static int DEFAULT_PADDING_PX;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean movedUp = false;
    private int prevKeypadHeight = 0;
    /**
     * Sum of all upward moves since the keyboard opened, applied as one absolute translationY and
     * reset when the layout returns.
     */
    private int totalMove = 0;
    private boolean preventLostFocuesView;
    private boolean shouldUseDefaultPadding;
    private final View rootView;

    public MoveUpContentManager(View rootView, boolean shouldPreventLostFocusedView) {
        this.rootView = rootView;
        preventLostFocuesView = shouldPreventLostFocusedView;

        MINIMUM_TOP_POINT_OF_FOCUSED_VIEW = Utils.dpToPx(50, rootView.getContext());
        DEFAULT_PADDING_PX = Utils.dpToPx(DEFAULT_PADDING_DP, rootView.getContext());

        shouldUseDefaultPadding = true;
    }

    public void registerForAnimateWhentKeyboardOpens(final View viewUnderScrollableContent, final View layoutForMoveUp) {
        // Null views make registration a no-op and leave any earlier listener in place.
        if (viewUnderScrollableContent == null || layoutForMoveUp == null) return;

        // Removing the old listener first keeps at most one listener per manager.
        unregisterForAnimateWhenKeyboardOpens();

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect visibleAreaBounds = calculateVisibleAreaRect();

                int screenHeight = rootView.getRootView().getHeight();
                // Anything below the visible frame counts as keyboard; a 2000px root with a
                // visible bottom of 1200 gives 800, above the 300px threshold.
                int keypadHeight = screenHeight - visibleAreaBounds.bottom;

                //keyboard occupy minimum 15% of screen height
                if (keypadHeight > screenHeight * 0.15) {
                    View focused = rootView.findFocus();
                    if (focused != null) {
                        int bottomOfFocusedView = getBottomPositionOfView(focused);
                        int topOfFocusedView = getTopPositionOfView(focused);
                        int bottomOfButton = getBottomPositionOfView(viewUnderScrollableContent);
                        // If the focused view itself is hidden, it drives the move; otherwise the
                        // bottom view is brought into the visible frame. For example, a visible
                        // bottom of 1200 and a bottom view at 1500 move the layout up by 300.
                        if (bottomOfFocusedView > visibleAreaBounds.bottom) {
                            calculateDiffAndMoveLayout(topOfFocusedView, bottomOfFocusedView, bottomOfButton, layoutForMoveUp);
                        } else if (bottomOfButton > visibleAreaBounds.bottom) {
                            calculateDiffAndMoveLayout(topOfFocusedView, visibleAreaBounds.bottom, bottomOfButton, layoutForMoveUp);
                        }
                    }
                } else if (movedUp) {
                    // Keyboard closed or too small: the layout is restored only if it had been
                    // moved.
                    moveToDefaultState(layoutForMoveUp);
                }

                prevKeypadHeight = keypadHeight;
            }
        };

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void setShouldUseDefaultPadding(boolean shouldUseDefaultPadding) {
        this.shouldUseDefaultPadding = shouldUseDefaultPadding;
    }

    private void calculateDiffAndMoveLayout(int topOfFocusedView, int bottomOfView, int bottomOfButton, View layoutForMoveUp) {

        // diff is the distance from the bottom view's bottom to the given point; only its size
        // matters, because the sign is forced negative below so the layout always moves up.
        int diff = bottomOfView - bottomOfButton;

        // PreventLostFocuesView - is flag, then view can't move above toolbar.
        boolean shouldMoveLayout = true;
        // With the flag set, a move that would bring the focused view's top at or above the 50dp
        // point is skipped entirely.
        if (preventLostFocuesView && topOfFocusedView - diff <= MINIMUM_TOP_POINT_OF_FOCUSED_VIEW) {
            shouldMoveLayout = false;
        }

        //Need this to transfer to translate tranlationY
        diff = diff > 0 ? diff * -1 : diff;
        if (shouldMoveLayout && shouldMoveLayout) {
            moveUp(layoutForMoveUp, diff);
        }
    }

    private void moveUp(View layoutForMoveUp, int translationDiff) {
        totalMove += translationDiff;
        if (shouldUseDefaultPadding) {
            // The default padding adds 16dp more clearance on every move, so two moves add 32dp.
            totalMove -= DEFAULT_PADDING_PX;
        }
        layoutForMoveUp.animate()
                .translationY(totalMove)
                .setDuration(ANIMATION_DURATION)
                .start();
        // Marks the layout as moved so the listener and moveToDefaultState know to animate it
        // back.
        movedUp = true;
    }

    private void moveToDefaultState(View layoutForMoveUp) {
        if (movedUp) {
            layoutForMoveUp.animate()
                    .translationY(0)
                    .setDuration(ANIMATION_DURATION)
                    .start();
            movedUp = false;
            totalMove = 0;
        }
    }

    public void unregisterForAnimateWhenKeyboardOpens() {
        if (globalLayoutListener != null && rootView != null) {
            // The removal method was renamed in API 16, and older devices need the deprecated
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                //noinspection deprecation,RedundantSuppression
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
            globalLayoutListener = null;
        }
        prevKeypadHeight = 0;
    }

    @NonNull
    private Rect calculateVisibleAreaRect() {
        Rect visibleAreaBounds = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleAreaBounds);
        return visibleAreaBounds;
    }

    private int getBottomPositionOfView(@NonNull View view) {
        ViewLocation location = new ViewLocation(view);
        return location.y + view.getHeight();
    }

    private int getTopPositionOfView(@NonNull View view) {
        ViewLocation location = new ViewLocation(view);
        return location.y;
    }

    /**
     * Holds a view's position in its window; only y is read here.
     */
    private static class ViewLocation {
        int x;
        int y;

        ViewLocation(View view) {
            int[] coordinates = new int[2];
            view.getLocationInWindow(coordinates);
            this.x = coordinates[0];
            this.y = coordinates[1];
        }
    }
}
