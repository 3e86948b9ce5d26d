/*
 * Draws a row of slightly overlapping coloured dots, one for each of up to five colours passed to
 * setColors, anchored to the right side of the view. Each Dot first erases a ring a little wider
 * than itself with a CLEAR transfer mode, then fills and outlines itself, so a dot drawn later
 * cuts a visible gap into the neighbour it overlaps. onDraw walks the dots in reverse so the last
 * dot sits nearest the right edge, and onMeasure derives the width from the dot count.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.dratavo.common_uses.AppUtils;

import app.dialog2.ColorShadesKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows row of colored circles which represent tags colors
 */
public final class TagsCollectionView extends View {
    /**
     * These sizes are converted from dp to pixels once in the constructor: radius 6, outline 1,
     * overlap and clear margin 2, inner padding 3.
     */
    private final int dotRadius;
    private final int strokeWidth;
    private final int spacing;
    private final int padding;
    /**
     * Holds the full list given to setColors, kept even when more than five colours were passed.
     */
    private List<Integer> colors;
    private List<Dot> dots;

    public TagsCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TagsCollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // A hardware layer makes the CLEAR paint erase pixels within this view's own layer rather
        // than through to whatever lies behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, (Paint)null);
        this.dotRadius = AppUtils.dpToPixels(6, context);
        this.strokeWidth = AppUtils.dpToPixels(1, context);
        this.spacing = AppUtils.dpToPixels(2, context);
        this.padding = AppUtils.dpToPixels(3, context);
        this.colors = CollectionsKt.emptyList();
        // Until setColors runs, one opaque green dot is shown while colors is empty.
        this.dots = CollectionsKt.listOf(new Dot(-16711936));
    }

    public TagsCollectionView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? -1 : defStyle);
    }

    public final List<Integer> getColors() {
        return this.colors;
    }

    public final void setColors(List<Integer> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ArrayList<Dot> newDots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator<Integer> iterator = value.iterator();

        while(iterator.hasNext()) {
            int color = ((Number)iterator.next()).intValue();
            newDots.add(new Dot(color));
        }

        this.setDots(newDots);
        // More than five colours are cut to the first five; the sub-list is a view backed by
        // newDots.
        if (value.size() > 5) {
            this.setDots(this.dots.subList(0, 5));
        }

        this.colors = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // dots are positioned from the end edge, so they are drawn in reverse order
        Iterator<Dot> iterator = CollectionsKt.reversed(this.dots).iterator();
        int index = 0;

        while(iterator.hasNext()) {
            Dot dot = iterator.next();
            int current = index++;
            // Guards against the int counter wrapping negative.
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            dot.draw(canvas, current);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is n diameters minus (n − 1) overlaps, plus paddingStart, paddingEnd and the inner
        // padding on each side. Example: radius 12, spacing 4 and three dots give 72 − 8 = 64 px
        // before padding. Zero dots still yield one spacing, because −(−1) × spacing is added.
        this.setMeasuredDimension((this.dots.size() * this.dotRadius * 2 - (this.dots.size() - 1) * this.spacing) + this.getPaddingEnd() + this.getPaddingStart() + 2 * this.padding, this.dotRadius * 2 + this.getPaddingTop() + this.getPaddingBottom() + 2 * this.padding);
    }

    private final void setDots(List<Dot> dots) {
        this.dots = dots;
        this.requestLayout();
    }

    public final class Dot {
        private final int color;
        private final Paint fillPaint;
        private final Paint borderPaint;
        private final Paint clearPaint;

        public Dot(int color) {
            this.color = color;
            Paint fill = new Paint(1);
            fill.setColor(this.getColor());
            fill.setStyle(Paint.Style.FILL);
            this.fillPaint = fill;
            Paint border = new Paint(1);
            border.setColor(ColorShadesKt.darkenColor(this.getColor(), 0.2));
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth((float) TagsCollectionView.this.strokeWidth);
            this.borderPaint = border;
            Paint clear = new Paint(1);
            clear.setColor(0);
            clear.setStyle(Paint.Style.FILL);
            clear.setStrokeWidth((float) TagsCollectionView.this.strokeWidth);
            // CLEAR makes every covered pixel fully transparent, whatever the paint colour.
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.clearPaint = clear;
        }

        public final void draw(Canvas canvas, int index) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            // Gives the distance from the right edge to this dot's centre. Index 0 gives one
            // radius, and each further index adds a diameter minus spacing, so neighbours overlap
            // by spacing. With radius 12 and spacing 4, index 1 gives 2 × 24 − 4 − 12 = 32.
            float left = (float)(index + 1) * (float) TagsCollectionView.this.dotRadius * (float)2 - (float)index * (float) TagsCollectionView.this.spacing - (float) TagsCollectionView.this.dotRadius;
            float bottom = (float)canvas.getClipBounds().height() * 0.5F;
            // The x position is measured in from the right of the clip bounds, past the inner
            // padding and paddingEnd.
            float end = (float)canvas.getClipBounds().width() - ((float) TagsCollectionView.this.padding + (float) TagsCollectionView.this.getPaddingEnd() + left);
            canvas.save();
            // Erases a ring of radius plus spacing first, so a dot drawn earlier shows a gap where
            // this one covers it.
            canvas.drawCircle(end, bottom, (float) TagsCollectionView.this.dotRadius + (float) TagsCollectionView.this.spacing, this.clearPaint);
            canvas.drawCircle(end, bottom, (float) TagsCollectionView.this.dotRadius, this.fillPaint);
            canvas.drawCircle(end, bottom, (float) TagsCollectionView.this.dotRadius, this.borderPaint);
            canvas.restore();
        }

        public final int getColor() {
            return this.color;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
