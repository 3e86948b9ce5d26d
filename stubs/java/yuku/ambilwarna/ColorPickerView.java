// Stand-in for yuku.ambilwarna.ColorPickerView (a view the served ambilwarna 2.0.1 lacks).
package yuku.ambilwarna;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An HSV colour picker: a saturation/brightness square for the current hue above a hue bar.
 * Touching either changes the colour and tells the listener.
 */
public class ColorPickerView extends View {

    private static final int[] HUES = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    private final float[] hsv = {0f, 1f, 1f};
    private final Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF square = new RectF();
    private final RectF hueBar = new RectF();
    private final float gap;
    private final float barHeight;
    private ColorListener listener;
    private int touching;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        gap = 16 * density;
        barHeight = 28 * density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setColorListener(ColorListener listener) {
        this.listener = listener;
    }

    /** Shows the colour (its alpha is dropped) and tells the listener. */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
        notifyColor();
    }

    /** Told of every colour picked. */
    public interface ColorListener {
        void onColorSelected(int color);
    }

    private void notifyColor() {
        if (listener != null) {
            listener.onColorSelected(Color.HSVToColor(hsv));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float squareSide = width - getPaddingLeft() - getPaddingRight();
        int wanted = (int) (getPaddingTop() + squareSide * 0.75f + gap + barHeight + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float left = getPaddingLeft();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        hueBar.set(left, bottom - barHeight, right, bottom);
        square.set(left, getPaddingTop(), right, Math.max(getPaddingTop(), hueBar.top - gap));
        huePaint.setShader(new LinearGradient(hueBar.left, 0, hueBar.right, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (square.width() <= 0 || square.height() <= 0) {
            return;
        }
        int pureHue = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        squarePaint.setShader(new LinearGradient(square.left, 0, square.right, 0, Color.WHITE, pureHue, Shader.TileMode.CLAMP));
        canvas.drawRect(square, squarePaint);
        squarePaint.setShader(new LinearGradient(0, square.top, 0, square.bottom, 0x00000000, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(square, squarePaint);
        canvas.drawRect(hueBar, huePaint);

        float sx = square.left + hsv[1] * square.width();
        float sy = square.top + (1f - hsv[2]) * square.height();
        canvas.drawCircle(sx, sy, gap / 2f, markerPaint);
        float hx = hueBar.left + hsv[0] / 360f * hueBar.width();
        canvas.drawRect(hx - gap / 6f, hueBar.top, hx + gap / 6f, hueBar.bottom, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = square.contains(x, y) ? 1 : hueBar.contains(x, y) ? 2 : 0;
                if (touching == 0) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                update(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching == 0) {
                    return false;
                }
                update(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = touching != 0;
                touching = 0;
                return was;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void update(float x, float y) {
        if (touching == 1) {
            hsv[1] = clamp((x - square.left) / square.width());
            hsv[2] = 1f - clamp((y - square.top) / square.height());
        } else {
            hsv[0] = Math.min(359.99f, clamp((x - hueBar.left) / hueBar.width()) * 360f);
        }
        invalidate();
        notifyColor();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
