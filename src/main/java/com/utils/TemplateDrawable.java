package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dratavo.R;

public class TemplateDrawable extends Drawable {

    private static final String TEMPLATE_INDICATOR = "T";
    private static final int STROKE_WIDTH = 4;
    private Drawable parentDrawable;
    private Paint textPaint;
    private Paint textContainerPaint;

    public TemplateDrawable(Context context, int iconId) {
        this(context, ContextCompat.getDrawable(context, iconId));
    }

    public TemplateDrawable(Context context, Drawable parentDrawable) {
        this.parentDrawable = parentDrawable;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textContainerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textContainerPaint.setColor(context.getResources().getColor(R.color.template_text_color));
        textContainerPaint.setStyle(Paint.Style.FILL);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(STROKE_WIDTH);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        // getBounds, not the clip bounds, sizes both the wrapped icon and the badge.
        Rect rect = getBounds();
        parentDrawable.setBounds(rect);
        parentDrawable.draw(canvas);

        float x = rect.right;
        float y = rect.bottom;
        // The badge occupies the bottom-right quarter, from the center of the bounds to the right
        // and bottom edges.
        RectF textContainer = new RectF(rect.exactCenterX(), rect.exactCenterY(), x, y);

        canvas.drawRoundRect(textContainer, 6, 6, textContainerPaint);
        // Text height is half the badge height, e.g. a 48 px badge gives 24 px text.
        int textSize = (int) (textContainer.height() / 2f);
        textPaint.setTextSize(textSize);
        Point startPoins = getTextStartPoints(textContainer);

        canvas.drawText(TEMPLATE_INDICATOR, startPoins.x, startPoins.y, textPaint);
    }

    private Point getTextStartPoints(RectF textContainer) {
        Rect rect = new Rect();
        textPaint.getTextBounds(TEMPLATE_INDICATOR, 0, 1, rect);
        // The glyph is centred in the badge: right - width/2 - textWidth/2; with left 48, right 96
        // and a 10 px glyph it yields 67.
        int x = (int) (textContainer.right - textContainer.width() / 2f - rect.width() / 2);
        // Same for y: bottom - height/2 + textHeight/2.
        int y = (int) (textContainer.bottom - textContainer.height() / 2f + rect.height() / 2);
        return new Point(x, y);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Zero is PixelFormat.UNKNOWN.
        return 0;
    }
}
