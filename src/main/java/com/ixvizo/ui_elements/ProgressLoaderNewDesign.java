/*
 * Draws a circular progress indicator: a thin full circle, a thicker round-capped arc that starts
 * at the top and covers percents of a full turn, and a bold "N%" label centred inside. onDraw
 * restyles a single Paint before each of its three drawing steps, so each apply*Style call must
 * come right before its own draw call. The view's size is fixed by radius and primary stroke width
 * and ignores the parent's measure specs. Setters for values that change that size request a new
 * layout; the others only request a redraw.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import id.StyleableIds;

import kotlin.math.MathKt;

public final class ProgressLoaderNewDesign extends View {
    /**
     * Shared by the circle, the arc and the label; its style, color and width are overwritten
     * before each use.
     */
    private final Paint paint;
    /**
     * Refilled from the canvas clip bounds on every draw, then read by createArcBounds and
     * textPosition.
     */
    private final Rect bounds;
    private float radius;
    private float primaryStrokeWidth;
    private float secondaryStrokeWidth;
    /**
     * Not clamped; sweepAngle turns it into degrees, so values above 100 give a sweep beyond a
     * full turn.
     */
    private int percents;
    private float textSize;
    private int primaryColor;
    private int secondColor;
    private int textColor;

    static {
        new Companion(null);
    }

    /**
     * Mask 4 makes the delegate pass -1 as defStyleAttr while keeping attrs.
     */
    public ProgressLoaderNewDesign(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final int getPercents() {
        return this.percents;
    }

    public final int getPrimaryColor() {
        return this.primaryColor;
    }

    public final float getPrimaryStrokeWidth() {
        return this.primaryStrokeWidth;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final int getSecondColor() {
        return this.secondColor;
    }

    public final float getSecondaryStrokeWidth() {
        return this.secondaryStrokeWidth;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setPercents(int value) {
        this.percents = value;
        this.invalidate();
    }

    public final void setPrimaryColor(int value) {
        this.primaryColor = value;
        this.invalidate();
    }

    /**
     * Stroke width is part of the measured side, so this needs a new layout rather than just a
     * redraw.
     */
    public final void setPrimaryStrokeWidth(float value) {
        this.primaryStrokeWidth = value;
        this.requestLayout();
    }

    /**
     * Radius sets the measured side, so a new layout is needed.
     */
    public final void setRadius(float value) {
        this.radius = value;
        this.requestLayout();
    }

    public final void setSecondColor(int value) {
        this.secondColor = value;
        this.invalidate();
    }

    public final void setSecondaryStrokeWidth(float value) {
        this.secondaryStrokeWidth = value;
        this.requestLayout();
    }

    public final void setTextColor(int value) {
        this.textColor = value;
        this.invalidate();
    }

    public final void setTextSize(float value) {
        this.textSize = value;
        this.invalidate();
    }

    public ProgressLoaderNewDesign(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        this.paint = new Paint(1);
        this.bounds = new Rect();
        // Defaults when there are no attributes, in raw pixels rather than dp: 90 percent, an
        // opaque red arc and circle, radius 32, strokes 4 and 2, text size 14 and opaque black
        // text.
        this.percents = 90;
        this.primaryColor = -65536;
        this.secondColor = -65536;
        this.radius = (float)32;
        this.primaryStrokeWidth = (float)4;
        this.secondaryStrokeWidth = (float)2;
        this.textSize = (float)14;
        this.textColor = -16777216;
        Intrinsics.checkNotNullParameter(ctx, "context");
        if (attrs != null) {
            TypedArray ta = ctx.obtainStyledAttributes(attrs, StyleableIds.ProgressLoaderNewDesign);
            this.setRadius((float)ta.getDimensionPixelSize(3, 32));
            // With attributes, the fallback percentage is 56 rather than the 90 set above.
            this.setPercents(ta.getInteger(0, 56));
            this.setPrimaryColor(ta.getColor(1, -65536));
            // Falls back to the primary color just read, so this call must come after
            // setPrimaryColor.
            this.setSecondColor(ta.getColor(4, this.getPrimaryColor()));
            this.setPrimaryStrokeWidth((float)ta.getDimensionPixelSize(2, 4));
            this.setSecondaryStrokeWidth((float)ta.getDimensionPixelSize(5, 2));
            this.setTextSize((float)ta.getDimensionPixelSize(7, 14));
            this.setTextColor(ta.getColor(6, -16777216));
            this.getPrimaryStrokeWidth();
            this.getSecondaryStrokeWidth();
            // Returns the typed array for reuse; it must not be read afterwards.
            ta.recycle();
        }

    }

    public ProgressLoaderNewDesign(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? -1 : defStyleAttr);
    }

    private final void applyPrimaryStyle() {
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(this.getPrimaryColor());
        paint.setStrokeWidth(this.getPrimaryStrokeWidth());
    }

    private final void applySecondaryStyle() {
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.getSecondColor());
        paint.setStrokeWidth(this.getSecondaryStrokeWidth());
    }

    private final void applyTextStyle() {
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getTextColor());
        paint.setTextSize(this.getTextSize());
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Insets the clip rect by half the primary stroke so the stroke stays inside the view.
     * Example: a 68 px square with stroke 4 becomes 2..66, a 64 px oval that matches the circle
     * drawn with radius 32.
     */
    private final RectF createArcBounds() {
        RectF circleBounds = new RectF(this.bounds);
        float offset = this.getPrimaryStrokeWidth() / (float)2;
        circleBounds.inset(offset, offset);
        return circleBounds;
    }

    private final float sweepAngle() {
        // Example: 56 percent gives 360 × 56 / 100 = 201.6 degrees.
        return (float)360 * (float)this.percents / (float)100;
    }

    /**
     * Text bounds are relative to the baseline origin, so subtracting their centre from the view
     * centre gives a baseline point that centres the glyph box both horizontally and vertically.
     */
    private final PointF textPosition(String text) {
        PointF position = new PointF();
        Rect bounds = new Rect();
        this.paint.getTextBounds(text, 0, text.length(), bounds);
        position.x = this.bounds.exactCenterX() - bounds.exactCenterX();
        position.y = this.bounds.exactCenterY() - bounds.exactCenterY();
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.getClipBounds(this.bounds);
        float centerX = (float)this.bounds.centerX();
        float centerY = (float)this.bounds.centerY();
        this.applySecondaryStyle();
        canvas.drawCircle(centerX, centerY, this.radius, this.paint);
        this.applyPrimaryStyle();
        float sweep = this.sweepAngle();
        // A start of 270 degrees is twelve o'clock and a positive sweep runs clockwise; useCenter
        // false draws only the arc, without lines to the centre.
        canvas.drawArc(this.createArcBounds(), 270.0F, sweep, false, this.paint);
        this.applyTextStyle();
        StringBuilder builder = new StringBuilder();
        String label = builder.append(this.percents).append('%').toString();
        PointF position = this.textPosition(label);
        canvas.drawText(label, 0, label.length(), position.x, position.y, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides equal the rounded diameter plus the primary stroke width; for example, radius
        // 32 and stroke 4 give 68 px.
        int side = MathKt.roundToInt(this.radius) * 2 + (int)this.primaryStrokeWidth;
        this.setMeasuredDimension(side, side);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
