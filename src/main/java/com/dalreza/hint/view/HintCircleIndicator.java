/*
 * Custom view that draws count white circles side by side, centred inside the padding. setCount
 * triggers a new measure and a redraw, while setSelectedPosition only redraws. Dot size and gap
 * are given in dp and turned into pixels once, in the constructor.
 */
package com.dalreza.hint.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A row of dots, one for each step of a hint; the dot of the selected step is drawn solid and the
 * others faded.
 */
public class HintCircleIndicator extends View {

    private static final float DOT_DIAMETER_DP = 8f;
    private static final float DOT_SPACING_DP = 8f;
    /**
     * Alpha for unselected dots: 0x66 is 102 of 255, about 40 percent opacity.
     */
    private static final int FADED_ALPHA = 0x66;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotDiameter;
    private final float dotSpacing;

    private int count;
    private int selectedPosition;

    public HintCircleIndicator(Context context) {
        this(context, null);
    }

    public HintCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintCircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 2 both the dot diameter and the gap become 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        dotDiameter = DOT_DIAMETER_DP * density;
        dotSpacing = DOT_SPACING_DP * density;
        paint.setColor(Color.WHITE);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * No requestLayout here, because the selection does not change the measured size.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with 16 px dots and gaps, 3 dots need 3*16 + 2*16 = 80 px before padding; a
        // count of zero or less needs none. resolveSize lets the parent's spec cap or override
        // this wanted size.
        int dotsWidth = count <= 0 ? 0 : Math.round(count * dotDiameter + (count - 1) * dotSpacing);
        int width = resolveSize(dotsWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(Math.round(dotDiameter) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float dotsWidth = count * dotDiameter + (count - 1) * dotSpacing;
        float radius = dotDiameter / 2f;
        // startX is the centre of the first dot: left padding, plus half the spare width, plus the
        // radius. Example: width 100, no padding and dotsWidth 80 give 10 + 8 = 18.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth) / 2f + radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // A selectedPosition outside 0..count-1 leaves every dot faded.
            paint.setAlpha(i == selectedPosition ? 0xFF : FADED_ALPHA);
            canvas.drawCircle(startX + i * (dotDiameter + dotSpacing), centerY, radius, paint);
        }
    }
}
