/*
 * Draws three concentric circles centered in the view: a filled inner disc, an outer ring and a
 * border ring, each with its own Paint. initPaints copies the fields into the paints once, and
 * each setter then updates its field and paint together and invalidates. Radii come from the view
 * width only, so the circles fit horizontally even in a view that is not square.
 */
package com.dratavo.mydocs.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import id.StyleableIds;

public class BorderedRoundView extends View {

    /**
     * borderColor and borderWidth are never read from XML, so they stay 0 (transparent, zero
     * width) until their setters run.
     */
    private int borderColor;
    private int innerColor;
    private int outerColor;
    private float borderWidth;
    private float outerWidth;
    private Paint innerPaint;
    private Paint outerPaint;
    private Paint borderPaint;

    public BorderedRoundView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Reads the styleable array by index: 1 is the inner color (transparent if absent), 2 the
     * outer color (white if absent), 0 the outer width, already in pixels because getDimension
     * applies the unit.
     */
    public BorderedRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray customAttributes = theme.obtainStyledAttributes(attrs, StyleableIds.BorderedRoundView, 0, 0);
        try {
            innerColor = customAttributes.getColor(1, Color.TRANSPARENT);
            outerColor = customAttributes.getColor(2, Color.WHITE);
            outerWidth = customAttributes.getDimension(0, 0f);
        } finally {
            customAttributes.recycle();
        }

        // Must come after the attribute reads, since each Paint copies the field values it sees at
        // this moment.
        initPaints();
    }

    private void initPaints() {
        innerPaint = new Paint();
        innerPaint.setColor(innerColor);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        outerPaint = new Paint();
        outerPaint.setColor(outerColor);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(outerWidth);
        outerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(canvas.getWidth() / 2f,
                canvas.getHeight() / 2f,
                canvas.getWidth() / 2f - 0.5f,
                innerPaint);
        // A stroke straddles its path, so the ring sits half of both widths inside the edge; width
        // 100, outerWidth 4 and borderWidth 2 give radius 47, a ring from 45 to 49, while the
        // border at radius 49 spans 48 to 50 and, drawn last, covers the overlap.
        canvas.drawCircle(canvas.getWidth() / 2f,
                canvas.getHeight() / 2f,
                canvas.getWidth() / 2f - (outerWidth / 2f) - (borderWidth / 2f),
                outerPaint);
        canvas.drawCircle(canvas.getWidth() / 2f,
                canvas.getHeight() / 2f,
                canvas.getWidth() / 2f - (borderWidth / 2f),
                borderPaint);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Takes dp, unlike the XML width, which is already in pixels; 2dp at density 2.0 becomes 4px.
     */
    public void setBorderWidth(float dp) {
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        innerPaint.setColor(innerColor);
        invalidate();
    }

    public void setOuterColor(int outerColor) {
        this.outerColor = outerColor;
        outerPaint.setColor(outerColor);
        invalidate();
    }

    public void setOuterWidth(float dp) {
        outerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        outerPaint.setStrokeWidth(outerWidth);
        invalidate();
    }

}
