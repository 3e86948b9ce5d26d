/*
 * onTouch updates one matrix in place from each touch event and returns that same object, so
 * callers hold a live reference. A second finger down starts a zoom, which lasts until a finger
 * lifts or the gesture ends; isZooming exposes that flag. After each transform, keepInBounds
 * shifts the matrix so the view rectangle, mapped through it, leaves no gap at any edge. Bounds
 * only apply once setViewSize has given a non-zero size.
 */
package ve;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Pans and zooms the photo editor's image matrix. Two fingers always zoom and pan; one finger
 * pans only when the caller allows the image to move. The scale stays between 1 and MAX_SCALE,
 * and the scaled image is kept covering the view.
 */
public class TransformHelper {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private final Matrix matrix = new Matrix();
    private int viewHeight;
    private int viewWidth;
    /**
     * True from the second finger down until a finger lifts or the gesture ends.
     */
    private boolean zooming;
    private float lastX;
    private float lastY;
    /**
     * Finger distance and midpoint at the previous zoom event.
     */
    private float lastSpan;
    private float lastFocusX;
    private float lastFocusY;

    public void setViewSize(int height, int width) {
        viewHeight = height;
        viewWidth = width;
        keepInBounds();
    }

    public void setMatrix(Matrix matrix) {
        // Copies the values, so later changes to the argument do not reach this helper.
        this.matrix.set(matrix);
    }

    public Matrix resetMatrix() {
        matrix.reset();
        zooming = false;
        return matrix;
    }

    public boolean isZooming() {
        return zooming;
    }

    /**
     * @param canMove whether a one-finger drag moves the image
     * @param drawing whether one finger draws, in which case only a two-finger gesture transforms
     */
    public Matrix onTouch(MotionEvent event, boolean canMove, boolean drawing) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom. A third is ignored, and the zoom keeps
                // using pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    zooming = true;
                    lastSpan = span(event);
                    lastFocusX = focusX(event);
                    lastFocusY = focusY(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float span = span(event);
                    float fx = focusX(event);
                    float fy = focusY(event);
                    // Guards against dividing by zero when both fingers share a point. The clamp
                    // applies to the total scale: at scale 4, a span going from 100 to 200 asks
                    // for 8, is held to 5, and the factor applied is 1.25.
                    if (lastSpan > 0) {
                        float current = currentScale();
                        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, current * span / lastSpan));
                        float factor = target / current;
                        matrix.postScale(factor, factor, fx, fy);
                    }
                    // Moving the midpoint pans, so two fingers zoom and pan at once.
                    matrix.postTranslate(fx - lastFocusX, fy - lastFocusY);
                    lastSpan = span;
                    lastFocusX = fx;
                    lastFocusY = fy;
                    keepInBounds();
                } else if (!zooming && canMove && !drawing) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInBounds();
                }
                // Kept current even while zooming or drawing, so a later one-finger pan starts
                // from here without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    zooming = false;
                    // The count still includes the lifting finger. The other of the two indices is
                    // the finger that stays, and its position becomes the pan start.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                break;
        }
        return matrix;
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Valid because only uniform scales and translations are applied, so the X scale is the
        // scale.
        return values[Matrix.MSCALE_X];
    }

    private void keepInBounds() {
        // Before setViewSize the size is 0, and no clamping happens.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Maps the view rectangle to find where the image lies. With scale at least 1, the image
        // is at least the view's size, so at most one side per axis has a gap. Example: a view
        // 1000 wide and an image spanning 100 to 2100 give dx -100.
        RectF bounds = new RectF(0, 0, viewWidth, viewHeight);
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.left > 0) dx = -bounds.left;
        else if (bounds.right < viewWidth) dx = viewWidth - bounds.right;
        if (bounds.top > 0) dy = -bounds.top;
        else if (bounds.bottom < viewHeight) dy = viewHeight - bounds.bottom;
        matrix.postTranslate(dx, dy);
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float focusX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2f;
    }

    private static float focusY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2f;
    }
}
