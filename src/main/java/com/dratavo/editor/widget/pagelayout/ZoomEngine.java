package com.dratavo.editor.widget.pagelayout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.editor.overlay.PageToolLayout;
import app.zoom.TouchGestureDetector;
import app.zoom.ZoomSettings;

/**
 * Turns the touches on a page into zoom and pan: a pinch (or double-tap and drag) scales the page
 * around the gesture's focus, a drag moves a zoomed page, and a fast horizontal fling on an
 * unzoomed page turns to the next or previous page. While the page is zoomed the pager's own
 * scrolling is switched off, so drags pan the page instead of changing pages. The zoom level is
 * shared by all pages through ZoomSettings.
 */
public class ZoomEngine implements TouchGestureDetector.Listener {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private final ZoomCallbacks callbacks;
    private final PageToolLayout overlay;
    private final TouchGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private float zoom = MIN_ZOOM;
    private float pivotX;
    private float pivotY;

    public ZoomEngine(Context context, ZoomCallbacks callbacks, PageToolLayout overlay) {
        this.callbacks = callbacks;
        this.overlay = overlay;
        scaleDetector = new TouchGestureDetector(context, this);
        scaleDetector.setScaleEnabled(true);
        scaleDetector.setDoubleTapEnabled(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom <= MIN_ZOOM) return false;
                pan(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (zoom > MIN_ZOOM || Math.abs(velocityX) < ZoomEngineKt.FLING_VELOCITY_TOLERANCE
                        || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    callbacks.nextPage();
                } else {
                    callbacks.previousPage();
                }
                return true;
            }
        });
    }

    /**
     * Applies the shared zoom level again, e.g. when the page is attached or the zoom was set from
     * outside.
     */
    public void refresh() {
        applyZoom(ZoomSettings.Companion.getInstance().getZoom());
    }

    public boolean onTouch(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(event) || handled;
        }
        return handled || callbacks.isScaled();
    }

    @Override
    public boolean onScaleBegin(TouchGestureDetector detector) {
        callbacks.disableInput();
        callbacks.disableScroll();
        if (zoom <= MIN_ZOOM) {
            pivotX = detector.getFocusX();
            pivotY = detector.getFocusY();
            callbacks.setPivot(pivotX, pivotY);
        }
        return true;
    }

    @Override
    public boolean onScale(TouchGestureDetector detector) {
        applyZoom(zoom * detector.getScaleFactor());
        return true;
    }

    @Override
    public void onScaleEnd(TouchGestureDetector detector) {
        callbacks.enableInput();
        applyZoom(zoom);
    }

    private void applyZoom(float newZoom) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        callbacks.setScale(zoom, zoom);
        ZoomSettings.Companion.getInstance().setZoom(zoom);
        ZoomHolder.Companion.getInstance().setCurrentZoom(zoom);
        if (zoom > MIN_ZOOM) {
            callbacks.disableScroll();
        } else {
            callbacks.enableScroll();
        }
    }

    /**
     * Moves the zoomed content with the finger by moving the scale pivot, kept within the page so
     * the page still fills the view.
     */
    private void pan(float distanceX, float distanceY) {
        float factor = zoom - MIN_ZOOM;
        pivotX = clamp(pivotX + distanceX / factor, overlay.getWidth());
        pivotY = clamp(pivotY + distanceY / factor, overlay.getHeight());
        callbacks.setHorizontalPivot(pivotX);
        callbacks.setVerticalPivot(pivotY);
    }

    private static float clamp(float value, int max) {
        return Math.max(0f, Math.min(max, value));
    }

    /**
     * What the engine needs from the page it zooms.
     */
    public interface ZoomCallbacks {
        void setPivot(float x, float y);

        boolean isScaled();

        PageToolLayout getOverlayLayout();

        void setScale(float x, float y);

        void disableInput();

        void disableScroll();

        void enableInput();

        void enableScroll();

        void setVerticalPivot(float y);

        void setHorizontalPivot(float x);

        void nextPage();

        void previousPage();
    }
}
