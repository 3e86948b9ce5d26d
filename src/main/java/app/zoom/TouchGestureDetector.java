/*
 * Turns a stream of MotionEvents into scale gestures and reports them through Listener with a
 * focus point, a span and a scale factor. Three modes share onTouchEvent: a multi-finger pinch
 * centred on the pointers' centroid, a double-tap-and-drag found by the inner GestureDetector, and
 * a drag with the stylus primary button held. The last two keep the focus fixed where they started
 * and scale by vertical distance only. Callers pass every event to onTouchEvent and read the
 * getters from inside the Listener callbacks.
 */
package app.zoom;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TouchGestureDetector {

    private final Context context;
    private final Listener listener;
    private final Handler handler;

    private float startSpan;
    private float lastSpan;

    private float doubleTapX;
    private float doubleTapY;
    private int state = 0; // 0: none (default), 1: double-tap scaling, 2: stylus scaling
    private GestureDetector doubleTapDetector;

    private float focusX;
    private float focusY;
    private float currentSpan;
    private float spanX;
    private float spanY;

    private int touchSlop;
    private int minSpan;

    private boolean doubleTapEnabled;
    private boolean scaleEnabled;

    private boolean scrollingUp;
    private boolean inProgress;

    private long eventTime;

    public TouchGestureDetector(Context context, Listener listener) {
        this(context, listener, null);
    }

    public TouchGestureDetector(Context context, Listener listener, Handler handler) {
        this.context = context;
        this.listener = listener;

        // The system slop is doubled; a span must move further than this before a scale begins,
        // and it is the start threshold in both anchored modes.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        minSpan = 56;

        this.handler = handler;
        int targetApi = context.getApplicationInfo().targetSdkVersion;

        // Double-tap scaling needs a target SDK above JELLY_BEAN_MR2 and stylus scaling one above
        // LOLLIPOP_MR1; neither flag gates pinch scaling.
        if (targetApi > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setDoubleTapEnabled(true);
        }
        if (targetApi > Build.VERSION_CODES.LOLLIPOP_MR1) {
            setScaleEnabled(true);
        }
    }

    /**
     * Returns true for both state 1 and state 2, so stylus scaling takes the same anchored path as
     * double-tap scaling.
     */
    private boolean isDoubleTapScaling() {
        return state != 0;
    }

    public float getCurrentSpan() {
        return currentSpan;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getStartSpan() {
        return startSpan;
    }

    public float getScaleFactor() {
        boolean isDoubleTapScaling = isDoubleTapScaling();

        // In the anchored modes the factor changes by half the relative span change, and which
        // side of the anchor the finger is on sets the direction. For example, startSpan 200 and
        // currentSpan 240 with the finger below the anchor give 1 + 0.5 * 0.2 = 1.1; the same
        // change above the anchor gives 0.9.
        if (isDoubleTapScaling) {
            float dd = 0.5f * Math.abs(1f - currentSpan / startSpan);
            boolean scrollUp = scrollingUp && currentSpan < startSpan;
            scrollUp |= !scrollingUp && currentSpan > startSpan;
            return startSpan <= touchSlop ? 1 : (scrollUp ? 1 + dd : 1 - dd);
        } else {
            // For a pinch the factor is a plain ratio, such as 300 / 200 = 1.5, and it is 1 while
            // no span is recorded.
            return startSpan > 0 ? currentSpan / startSpan : 1f;
        }
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean onTouchEvent(MotionEvent event) {
        eventTime = event.getEventTime();
        int action = event.getActionMasked();
        // This runs first so that onDoubleTap can set state 1 on the second tap's ACTION_DOWN
        // before the event is measured.
        if (doubleTapEnabled) doubleTapDetector.onTouchEvent(event);

        final int count = event.getPointerCount();
        boolean stylusButtonDown = (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;

        // releasing the stylus button ends a stylus scale
        boolean anchoredScaleCancelled = state == 2 && !stylusButtonDown;
        boolean streamComplete = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || anchoredScaleCancelled;

        // Any DOWN or end of stream closes an active scale and clears the mode; an ending event
        // then returns without being measured.
        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            if (inProgress) {
                listener.onScaleEnd(this);
                inProgress = false;
                lastSpan = 0;
                state = 0;
            } else if (isDoubleTapScaling() && streamComplete) {
                inProgress = false;
                lastSpan = 0;
                state = 0;
            }

            if (streamComplete) {
                return true;
            }
        }

        // Pressing the stylus button while idle fixes the focus at the current pointer and enters
        // state 2.
        if (!inProgress && scaleEnabled && !isDoubleTapScaling() && !streamComplete && stylusButtonDown) {
            doubleTapX = event.getX();
            doubleTapY = event.getY();
            state = 2;
            lastSpan = 0;
        }

        boolean configChange = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN
                || anchoredScaleCancelled;

        boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;

        // On ACTION_POINTER_UP the lifting pointer is left out of both sums and the divisor, so
        // with three pointers the focus is the mean of the two that remain.
        int skipIndex = pointerUp ? event.getActionIndex() : -1;

        float sumX = 0, sumY = 0;

        int div = pointerUp ? count - 1 : count;

        float cX, cY;

        if (isDoubleTapScaling()) {
            cX = doubleTapX;
            cY = doubleTapY;
            scrollingUp = event.getY() < cY;
        } else {
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            cX = sumX / div;
            cY = sumY / div;
        }

        sumX = 0;
        sumY = 0;

        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            sumX += Math.abs(event.getX(i) - cX);
            sumY += Math.abs(event.getY(i) - cY);
        }


        // The span is twice the mean distance from the focus on each axis: pointers at x 100 and
        // 300 give focus 200, mean 100 and span 200, which is their full distance.
        float devX = sumX / div * 2f;
        float devY = sumY / div * 2f;

        float spanX = devX;
        float spanY = devY;

        // The anchored modes use only the vertical span; a pinch combines both axes, so 300 and
        // 400 give 500.
        float spanXY = isDoubleTapScaling() ? devY : (float) Math.hypot(spanX, spanY);

        boolean wasInProgress = inProgress;

        focusX = cX;
        focusY = cY;

        // A pinch ends when the fingers come closer than minSpan or the pointers change; lastSpan
        // is recorded so that a restart needs a further change larger than touchSlop.
        if (!isDoubleTapScaling() && inProgress && (spanXY < minSpan || configChange)) {
            listener.onScaleEnd(this);
            inProgress = false;
            lastSpan = spanXY;
        }

        if (configChange) {
            this.spanX = spanX;
            this.spanY = spanY;
            currentSpan = spanXY;
            startSpan = spanXY;
            lastSpan = spanXY;
        }

        int minSpan = isDoubleTapScaling() ? touchSlop : this.minSpan;

        // A scale begins when the span reaches the mode's threshold and either one was just
        // running or the span has moved past touchSlop from lastSpan; if onScaleBegin returns
        // false the gesture stays idle.
        if (!inProgress && spanXY >= minSpan && (wasInProgress || Math.abs(spanXY - lastSpan) > touchSlop)) {
            this.spanX = spanX;
            this.spanY = spanY;
            currentSpan = spanXY;
            startSpan = spanXY;
            inProgress = listener.onScaleBegin(this);
        }

        if (action == MotionEvent.ACTION_MOVE) {
            this.spanX = spanX;
            this.spanY = spanY;
            currentSpan = spanXY;

            boolean updatePrev = true;

            if (inProgress) {
                updatePrev = listener.onScale(this);
            }

            // When onScale returns true the baseline advances, so each factor is relative to the
            // previous move; when it returns false the old baseline stays and the factor
            // accumulates.
            if (updatePrev) {
                startSpan = currentSpan;
            }
        }

        return true;
    }

    public void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;

        if (enabled && doubleTapDetector == null) {
            GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    doubleTapX = event.getX();
                    doubleTapY = event.getY();
                    state = 1;
                    return true;
                }
            };
            doubleTapDetector = new GestureDetector(context, simpleOnGestureListener, handler);
        }
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public interface Listener {

        boolean onScale(TouchGestureDetector detector);

        boolean onScaleBegin(TouchGestureDetector detector);

        void onScaleEnd(TouchGestureDetector detector);
    }
}
