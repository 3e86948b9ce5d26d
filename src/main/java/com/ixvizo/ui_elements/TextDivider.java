/*
 * Draws a horizontal divider made of two bars with a text label centred between them, each bar
 * kept a 16 dp gap away from the text. onMeasure does the layout. It takes the spec width,
 * measures the text at the current text size and sets the height to the larger of text height and
 * bar thickness. It then stores the rectangles in an insertion-ordered map under "first", the
 * label text itself and "second". onDraw draws text for the entry whose key equals the label and a
 * filled bar for every other entry; with null text no regions are stored and nothing is drawn.
 */
package com.ixvizo.ui_elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dratavo.common_uses.AppUtils;

import id.StyleableIds;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TextDivider extends View {
    private int color = -7829368;
    private int textColor = -7829368;
    private int dividerSize = 10;
    private String text = "";
    private int textSize;
    private final int gap;
    /**
     * Filled only by layoutRegions and cleared at the start of each measure pass; the key of the
     * middle entry is the label text.
     */
    private final Map<String, Rect> regions = new LinkedHashMap();
    private final Paint textPaint = new Paint(1);
    private final Paint dividerPaint = new Paint(1);

    public TextDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gap = AppUtils.dpToPixels(16, context);
        Intrinsics.checkNotNull(context);
        // Attribute indices follow the TextDividerView styleable array; bar and text colours
        // default to gray, bar thickness to 2 dp and text size to 14 dp.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.TextDividerView);
        Intrinsics.checkNotNullExpressionValue(attributes, "context!!.obtainStyledAt… R.styleable.TextDivider)");
        this.setColor(attributes.getColor(0, -7829368));
        this.setTextColor(attributes.getColor(3, -7829368));
        this.setDividerSize(attributes.getDimensionPixelSize(1, AppUtils.dpToPixels(2, context)));
        // getString returns null when the attribute is absent, which leaves the view with no
        // regions.
        this.setText(attributes.getString(2));
        this.setTextSize(attributes.getDimensionPixelSize(4, AppUtils.dpToPixels(14, context)));
        attributes.recycle();
    }

    /**
     * Uses the text rectangle's centre coordinates as its half width and half height. Example:
     * width 300, text bounds spanning 0..80 and a gap of 48 give the first bar 0..62, the text
     * region 110..190 and the second bar 238..300.
     */
    private final void layoutRegions(int width, int height, Rect textRect) {
        int centerX = width / 2;
        int centerY = height / 2;
        int halfTextWidth = textRect.centerX();
        int halfTextHeight = textRect.centerY();
        // Both bars share the same band, dividerSize pixels tall and centred vertically.
        int top = centerY - this.dividerSize / 2;
        int bottom = top + this.dividerSize;
        Rect firstRegion = new Rect();
        firstRegion.set(0, top, centerX - halfTextWidth - this.gap, bottom);
        this.regions.put("first", firstRegion);
        Rect textRegion = new Rect();
        textRegion.set(centerX - halfTextWidth, centerY - halfTextHeight, centerX + halfTextWidth, centerY + halfTextHeight);
        Map<String, Rect> regions = this.regions;
        String text = this.text;
        Intrinsics.checkNotNull(text);
        regions.put(text, textRegion);
        Rect secondRegion = new Rect();
        secondRegion.set(centerX + halfTextWidth + this.gap, top, width, bottom);
        this.regions.put("second", secondRegion);
    }

    public final int getColor() {
        return this.color;
    }

    public final int getDividerSize() {
        return this.dividerSize;
    }

    public final String getText() {
        return this.text;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getTextSize() {
        return this.textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.regions.isEmpty()) {
            return;
        }

        this.textPaint.setColor(this.textColor);
        this.dividerPaint.setColor(this.color);
        this.dividerPaint.setStyle(Paint.Style.FILL);

        for (Map.Entry<String, Rect> entry : this.regions.entrySet()) {
            CharSequence currentText = this.getText();
            if (currentText != null && currentText.length() != 0
                    && Intrinsics.areEqual(entry.getKey(), this.getText())) {
                if (canvas != null) {
                    // drawText uses the region's left and top as the baseline origin.
                    canvas.drawText(entry.getKey(), (float)entry.getValue().left, (float)entry.getValue().top, this.textPaint);
                }
            } else if (canvas != null) {
                canvas.drawRect(entry.getValue(), this.dividerPaint);
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.regions.clear();
        if (this.text != null) {
            this.textPaint.setTextSize((float)this.textSize);
            Rect textRect = new Rect();
            Paint textPaint = this.textPaint;
            String text = this.text;
            Intrinsics.checkNotNull(text);
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            // Height becomes the taller of the text and the bar, replacing the spec height.
            if (this.dividerSize < textRect.height()) {
                height = textRect.height();
            } else {
                height = this.dividerSize;
            }

            this.layoutRegions(width, height, textRect);
        }

        this.setMeasuredDimension(width, height);
    }

    public final void setColor(int color) {
        this.color = color;
        this.invalidate();
    }

    public final void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
        this.requestLayout();
    }

    public final void setText(String text) {
        this.text = text;
        this.requestLayout();
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    /**
     * The value reaches the paint only on the next measure pass, in onMeasure.
     */
    public final void setTextSize(int textSize) {
        this.textSize = textSize;
        this.invalidate();
    }
}
