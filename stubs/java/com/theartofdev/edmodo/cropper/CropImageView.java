// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper by theartofdev, not served).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a bitmap fitted into the view with a crop window over it. Dragging inside the window moves
 * it, dragging a corner resizes it; getCroppedImageAsync cuts the window's part out of the bitmap
 * in the background and hands it to the listener on the main thread.
 */
public class CropImageView extends View {

    private static final ExecutorService CROP_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float minWindow;

    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    /** The crop window in bitmap pixels. */
    private final RectF window = new RectF();
    private OnCropImageCompleteListener listener;

    private int dragMode;
    private float lastX;
    private float lastY;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT_TOP = 2;
    private static final int DRAG_RIGHT_TOP = 3;
    private static final int DRAG_LEFT_BOTTOM = 4;
    private static final int DRAG_RIGHT_BOTTOM = 5;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 16 * density;
        minWindow = 40 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    /** Shows the bitmap with the crop window over its middle, 10% in from each edge. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            float insetX = bitmap.getWidth() * 0.1f;
            float insetY = bitmap.getHeight() * 0.1f;
            window.set(insetX, insetY, bitmap.getWidth() - insetX, bitmap.getHeight() - insetY);
        } else {
            window.setEmpty();
        }
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Crops in the background and reports to the listener on the main thread; with no image the
     * result has no bitmap.
     */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect cropRect = new Rect();
        window.round(cropRect);
        final Handler main = new Handler(Looper.getMainLooper());
        CROP_EXECUTOR.execute(() -> {
            Bitmap cropped = null;
            Exception error = null;
            if (source != null) {
                try {
                    Rect bounded = new Rect(cropRect);
                    if (!bounded.intersect(0, 0, source.getWidth(), source.getHeight()) || bounded.isEmpty()) {
                        bounded.set(0, 0, source.getWidth(), source.getHeight());
                    }
                    cropped = Bitmap.createBitmap(source, bounded.left, bounded.top, bounded.width(), bounded.height());
                } catch (RuntimeException e) {
                    error = e;
                }
            }
            final CropResult result = new CropResult(cropped, error);
            main.post(() -> {
                // With no listener set the result is dropped silently; the library's
                // getCroppedImageAsync throws IllegalArgumentException when no listener is set.
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, result);
                }
            });
        });
    }

    private float scale() {
        return bitmap == null ? 1f : imageRect.width() / bitmap.getWidth();
    }

    private void layoutImage() {
        if (bitmap == null) {
            imageRect.setEmpty();
            return;
        }
        float availableW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableH = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(availableW / bitmap.getWidth(), availableH / bitmap.getHeight());
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        float left = getPaddingLeft() + (availableW - w) / 2f;
        float top = getPaddingTop() + (availableH - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
    }

    private RectF windowOnScreen() {
        float s = scale();
        return new RectF(imageRect.left + window.left * s, imageRect.top + window.top * s,
                imageRect.left + window.right * s, imageRect.top + window.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutImage();
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        RectF w = windowOnScreen();
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, w.top, dimPaint);
        canvas.drawRect(imageRect.left, w.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, w.top, w.left, w.bottom, dimPaint);
        canvas.drawRect(w.right, w.top, imageRect.right, w.bottom, dimPaint);
        canvas.drawRect(w, borderPaint);
        float r = handleRadius / 3f;
        canvas.drawCircle(w.left, w.top, r, handlePaint);
        canvas.drawCircle(w.right, w.top, r, handlePaint);
        canvas.drawCircle(w.left, w.bottom, r, handlePaint);
        canvas.drawCircle(w.right, w.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layoutImage();
                dragMode = pick(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (dragMode != DRAG_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    return false;
                }
                float s = scale();
                drag((event.getX() - lastX) / s, (event.getY() - lastY) / s);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragMode != DRAG_NONE;
                dragMode = DRAG_NONE;
                return wasDragging;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Only the four corners and the inside of the window can be grabbed here; the library's crop
     * overlay also lets each edge be dragged on its own.
     */
    private int pick(float x, float y) {
        RectF w = windowOnScreen();
        if (near(x, y, w.left, w.top)) return DRAG_LEFT_TOP;
        if (near(x, y, w.right, w.top)) return DRAG_RIGHT_TOP;
        if (near(x, y, w.left, w.bottom)) return DRAG_LEFT_BOTTOM;
        if (near(x, y, w.right, w.bottom)) return DRAG_RIGHT_BOTTOM;
        return w.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= handleRadius && Math.abs(y - py) <= handleRadius;
    }

    /** Moves or resizes the window by dx, dy bitmap pixels, keeping it inside the bitmap. */
    private void drag(float dx, float dy) {
        float maxW = bitmap.getWidth();
        float maxH = bitmap.getHeight();
        float min = Math.min(minWindow / scale(), Math.min(maxW, maxH));
        if (dragMode == DRAG_MOVE) {
            float nx = Math.max(-window.left, Math.min(dx, maxW - window.right));
            float ny = Math.max(-window.top, Math.min(dy, maxH - window.bottom));
            window.offset(nx, ny);
            return;
        }
        if (dragMode == DRAG_LEFT_TOP || dragMode == DRAG_LEFT_BOTTOM) {
            window.left = Math.max(0f, Math.min(window.left + dx, window.right - min));
        } else {
            window.right = Math.min(maxW, Math.max(window.right + dx, window.left + min));
        }
        if (dragMode == DRAG_LEFT_TOP || dragMode == DRAG_RIGHT_TOP) {
            window.top = Math.max(0f, Math.min(window.top + dy, window.bottom - min));
        } else {
            window.bottom = Math.min(maxH, Math.max(window.bottom + dy, window.top + min));
        }
    }

    /** Receives the result of getCroppedImageAsync. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped bitmap, or the error that kept it from being made. */
    public static class CropResult {

        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }
}
