/*
 * Moves a scroll view up when the on-screen keyboard covers the focused view or the input view.
 * attach registers a global layout listener on the target that compares the window's visible frame
 * with the root view height. While the bottom gap looks like a keyboard, it shifts the scroll view
 * upward with short animations, and once the gap closes it animates the shift back to 0. detach
 * removes that listener.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dratavo.common_uses.AppUtils;

public class KeyboardAwareScroller {
    private final View target;
    private boolean adjustForKeyboard;
    /**
     * This is set to true in the constructor, so translateView always subtracts the margin.
     */
    private boolean initialized;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private boolean translated = false;
    /**
     * Running translation in pixels. Each translateView call adds to it, and resetTranslation sets
     * it back to 0.
     */
    private int translationY = 0;
    private int lastBottomGap;


    public KeyboardAwareScroller(View target, boolean adjustForKeyboard) {
        this.target = target;
        this.adjustForKeyboard = adjustForKeyboard;
        // thresholdPx and marginPx are static, so the values from the most recently constructed
        // instance apply to all instances.
        thresholdPx = AppUtils.dpToPixels(50, target.getContext());
        marginPx = AppUtils.dpToPixels(16, target.getContext());
        initialized = true;
    }

    /**
     * bottomOffset is how far focusBottom lies below parentBottom, and the view moves up by its
     * absolute value. With adjustForKeyboard set, nothing moves unless focusTop + bottomOffset
     * exceeds thresholdPx. For example, focusBottom 900 and parentBottom 800 give 100, so the
     * translation changes by -100.
     */
    private void scrollForFocus(int focusTop, int focusBottom, int parentBottom, View scrollView) {
        int bottomOffset = focusBottom - parentBottom;

        boolean showKeyboard = true;
        if (adjustForKeyboard) {
            showKeyboard = focusTop + bottomOffset > thresholdPx;
        }

        int translationOffset = bottomOffset > 0 ? -bottomOffset : bottomOffset;

        if (showKeyboard) {
            translateView(scrollView, translationOffset);
        }
    }

    private Rect getVisibleFrame() {
        Rect frame = new Rect();
        target.getWindowVisibleDisplayFrame(frame);
        return frame;
    }

    private int getViewBottom(View view) {
        return new ViewLocation(view).top + view.getHeight();
    }

    private int getViewTop(View view) {
        return new ViewLocation(view).top;
    }

    private void resetTranslation(View scrollView) {
        if (translated) {
            scrollView.animate().translationY(0).setDuration(50).start();
            translated = false;
            translationY = 0;
        }
    }

    /**
     * Translation accumulates across calls. With marginPx 16, a delta of -100 from 0 gives -116,
     * and a second identical call gives -232.
     */
    private void translateView(View scrollView, int deltaTranslationY) {
        translationY += deltaTranslationY;
        if (initialized) {
            translationY -= marginPx;
        }
        scrollView.animate().translationY(translationY).setDuration(50).start();
        translated = true;
    }

    private static class ViewLocation {
        int top;

        ViewLocation(View view) {
            int[] location = new int[2];
            view.getLocationInWindow(location);

            int y = location[1];

            top = y;
        }
    }

    public void detach() {
        if (layoutListener == null || target == null) return;
        final int apiLevel = android.os.Build.VERSION.SDK_INT;
        final ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
        if (apiLevel >= 16) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = null;
    }

    private static int thresholdPx;
    private static int marginPx;

    public void attach(final View inputView, final View scrollView) {
        if (inputView == null || scrollView == null) return;

        // Removing any earlier listener keeps at most one registered per instance.
        detach();

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visibleFrame = getVisibleFrame();
                int rootViewHeight = target.getRootView().getHeight();
                // Height of the screen area hidden below the visible frame, such as by the
                // keyboard.
                int bottomGap = rootViewHeight - visibleFrame.bottom;
                // A gap above 15% of the root height is treated as an open keyboard.
                if (bottomGap > rootViewHeight * 0.15) {
                    View focusedView = target.findFocus();
                    if (focusedView != null) {
                        int focusBottom = getViewBottom(focusedView);
                        int focusTop = getViewTop(focusedView);
                        int inputViewBottom = getViewBottom(inputView);
                        // If the focused view is cut off, move up by the gap between its bottom
                        // and the input view's bottom. Otherwise, if only the input view is cut
                        // off, passing visibleFrame.bottom moves it up by how far the input view
                        // extends below the frame.
                        if (focusBottom > visibleFrame.bottom) {
                            scrollForFocus(focusTop, focusBottom, inputViewBottom, scrollView);
                        } else if (inputViewBottom > visibleFrame.bottom) {
                            scrollForFocus(focusTop, visibleFrame.bottom, inputViewBottom, scrollView);
                        }
                    }
                } else {
                    if (translated) {
                        resetTranslation(scrollView);
                    }
                }
                lastBottomGap = bottomGap;
            }
        };

        target.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
