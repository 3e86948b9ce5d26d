package ve;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

import editor2.SmoothPath;
import editor2.StrokeItem;

/**
 * Free-hand strokes over the photo, in view pixels. A finished stroke is handed to the listener
 * as the new list of strokes. The signs of a stroke's alpha and width carry the vertical and
 * horizontal flips (EditorState negates them), so a negative value mirrors the stroke around
 * the view's centre and its absolute value is drawn.
 */
public class Drawer {

    public interface Listener {
        void onStrokesChanged(ArrayList<StrokeItem> strokesAfter);

        boolean isCropping();
    }

    private static final int DEFAULT_STROKE_WIDTH = 8;

    private final Listener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<StrokeItem> strokes = new ArrayList<>();
    private SmoothPath currentPath;
    private int strokeWidth = DEFAULT_STROKE_WIDTH;
    private int color = Color.BLACK;

    public Drawer(Listener listener) {
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setStrokes(ArrayList<StrokeItem> strokes) {
        this.strokes = strokes;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void draw(Canvas canvas) {
        float cx = canvas.getWidth() / 2f;
        float cy = canvas.getHeight() / 2f;
        for (StrokeItem stroke : strokes) {
            if (stroke.path == null) {
                continue;
            }
            canvas.save();
            canvas.scale(stroke.strokeWidth < 0 ? -1 : 1, stroke.alpha < 0 ? -1 : 1, cx, cy);
            paint.setColor(stroke.color);
            paint.setAlpha(Math.abs(stroke.alpha));
            paint.setStrokeWidth(Math.abs(stroke.strokeWidth));
            canvas.drawPath(stroke.path, paint);
            canvas.restore();
        }
        if (currentPath != null) {
            paint.setColor(color);
            paint.setAlpha(255);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(currentPath, paint);
        }
    }

    /**
     * @param zoomMatrix the image matrix while a zoom gesture runs, else null; a zoom gesture
     *                   drops the stroke in progress, since its first finger was not drawing
     */
    public void onTouch(MotionEvent event, Matrix zoomMatrix) {
        if (listener.isCropping()) {
            return;
        }
        if (zoomMatrix != null || event.getPointerCount() > 1) {
            currentPath = null;
            return;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new SmoothPath();
                currentPath.moveTo(x, y);
                currentPath.xPoints.add(x);
                currentPath.yPoints.add(y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    int last = currentPath.xPoints.size() - 1;
                    float px = currentPath.xPoints.get(last);
                    float py = currentPath.yPoints.get(last);
                    currentPath.quadTo(px, py, (x + px) / 2, (y + py) / 2);
                    currentPath.xPoints.add(x);
                    currentPath.yPoints.add(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    ArrayList<StrokeItem> after = new ArrayList<>(strokes);
                    after.add(new StrokeItem(currentPath, color, 255, strokeWidth));
                    currentPath = null;
                    listener.onStrokesChanged(after);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
        }
    }
}
