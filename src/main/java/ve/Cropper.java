/*
 * Keeps one crop rectangle over a view whose size is given to setViewSize. That call must come
 * first, because the rectangle is empty until then. On ACTION_DOWN, findHandle picks the edge,
 * corner or inside under the finger. Each later ACTION_MOVE passes the finger's change since the
 * previous event to drag, which clamps it. draw shades the area outside the rectangle and marks
 * its corners. onTouch's result tells the caller whether the gesture belongs to the image instead.
 */
package ve;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import editor2.CropHandle;

/**
 * The crop frame of the photo editor, in view pixels. Its edges, corners and inside can be
 * dragged; the frame always stays inside the view and keeps a minimum size.
 */
public class Cropper {

    /**
     * Touch tolerance, in pixels, around an edge or corner.
     */
    private static final float HANDLE_RADIUS = 48f;
    /**
     * Twice HANDLE_RADIUS, so the left and right grab zones, or the top and bottom ones, meet at
     * most along one line.
     */
    private static final float MIN_SIZE = 96f;
    /**
     * Radius of each drawn corner dot.
     */
    private static final float HANDLE_SIZE = 12f;

    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private int viewHeight;
    private int viewWidth;
    private CropHandle activeHandle;
    private float lastX;
    /**
     * Pointer position at the previous event; drags use the difference.
     */
    private float lastY;

    public Cropper() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(0x99000000);
    }

    public void setViewSize(int height, int width) {
        viewHeight = height;
        viewWidth = width;
        // Resetting also drops any drag in progress, since the old rectangle may not fit the new
        // size.
        reset();
    }

    public void reset() {
        // Covers the full view, so the crop starts as no crop.
        cropRect.set(0, 0, viewWidth, viewHeight);
        activeHandle = null;
    }

    public RectF getCropRect() {
        // Returns a copy, so callers cannot move the frame except through drag.
        return new RectF(cropRect);
    }

    public void draw(Canvas canvas) {
        Path shade = new Path();
        // With even-odd filling, the crop rectangle inside the view rectangle becomes a hole, so
        // only the area outside the crop is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, viewWidth, viewHeight, Path.Direction.CW);
        shade.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(cropRect, framePaint);
        float[][] corners = {
                {cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        for (float[] c : corners) {
            canvas.drawCircle(c[0], c[1], HANDLE_SIZE, handlePaint);
        }
    }

    /**
     * Returns true when the touch grabbed no part of the frame, so the image may move instead.
     */
    public boolean onTouch(MotionEvent event) {
        // getX and getY read the first pointer.
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeHandle = findHandle(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger releases the frame, and the method then returns true so the
                // pinch goes to the image.
                activeHandle = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle != null) {
                    drag(activeHandle, x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before clearing, so the result reports whether this gesture had grabbed the
                // frame.
                boolean grabbed = activeHandle != null;
                activeHandle = null;
                return !grabbed;
        }
        // True while no handle is held, so a down or move on empty space passes to the image.
        return activeHandle == null;
    }

    /**
     * Corners win over edges, and left is checked before right and top before bottom. Take a frame
     * of (100,100,500,500). A touch at (120,130) is within 48 of the left and top edges, so
     * TOP_LEFT. At (300,120) it is near the top only and within the widened span, so TOP. At
     * (300,300) it is inside, so MOVE. At (700,300) it matches nothing, so null.
     */
    private CropHandle findHandle(float x, float y) {
        boolean nearLeft = Math.abs(x - cropRect.left) <= HANDLE_RADIUS;
        boolean nearRight = Math.abs(x - cropRect.right) <= HANDLE_RADIUS;
        boolean nearTop = Math.abs(y - cropRect.top) <= HANDLE_RADIUS;
        boolean nearBottom = Math.abs(y - cropRect.bottom) <= HANDLE_RADIUS;
        boolean withinX = x >= cropRect.left - HANDLE_RADIUS && x <= cropRect.right + HANDLE_RADIUS;
        boolean withinY = y >= cropRect.top - HANDLE_RADIUS && y <= cropRect.bottom + HANDLE_RADIUS;
        if (nearTop && nearLeft) return CropHandle.TOP_LEFT;
        if (nearTop && nearRight) return CropHandle.TOP_RIGHT;
        if (nearBottom && nearLeft) return CropHandle.BOTTOM_LEFT;
        if (nearBottom && nearRight) return CropHandle.BOTTOM_RIGHT;
        if (nearTop && withinX) return CropHandle.TOP;
        if (nearBottom && withinX) return CropHandle.BOTTOM;
        if (nearLeft && withinY) return CropHandle.LEFT;
        if (nearRight && withinY) return CropHandle.RIGHT;
        if (cropRect.contains(x, y)) return CropHandle.MOVE;
        return null;
    }

    private void drag(CropHandle handle, float dx, float dy) {
        if (handle == CropHandle.MOVE) {
            // The shift is clamped so the frame stays in the view. With left 10, right 500 and
            // width 600, dx -30 becomes max(-10, min(100, -30)) = -10.
            dx = Math.max(-cropRect.left, Math.min(viewWidth - cropRect.right, dx));
            dy = Math.max(-cropRect.top, Math.min(viewHeight - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        // A corner handle passes two of these four checks and moves one vertical and one
        // horizontal edge.
        if (handle == CropHandle.LEFT || handle == CropHandle.TOP_LEFT || handle == CropHandle.BOTTOM_LEFT) {
            // Clamped between 0 and MIN_SIZE left of the right edge. With left 100, right 250 and
            // dx 100, left becomes min(154, 200) = 154.
            cropRect.left = Math.max(0, Math.min(cropRect.right - MIN_SIZE, cropRect.left + dx));
        }
        if (handle == CropHandle.RIGHT || handle == CropHandle.TOP_RIGHT || handle == CropHandle.BOTTOM_RIGHT) {
            cropRect.right = Math.min(viewWidth, Math.max(cropRect.left + MIN_SIZE, cropRect.right + dx));
        }
        if (handle == CropHandle.TOP || handle == CropHandle.TOP_LEFT || handle == CropHandle.TOP_RIGHT) {
            cropRect.top = Math.max(0, Math.min(cropRect.bottom - MIN_SIZE, cropRect.top + dy));
        }
        if (handle == CropHandle.BOTTOM || handle == CropHandle.BOTTOM_LEFT || handle == CropHandle.BOTTOM_RIGHT) {
            cropRect.bottom = Math.min(viewHeight, Math.max(cropRect.top + MIN_SIZE, cropRect.bottom + dy));
        }
    }
}
