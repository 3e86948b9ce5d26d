/*
 * Drawable that fills its bounds with an oval in the given colour and draws up to two white, bold,
 * uppercase initials over it. The text size is fixed at 11 dp, converted with the application
 * context's display metrics. The initials are picked once in the constructor, and draw only
 * measures and centres them.
 */
package com.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.DrataVoApplication;

public class InitialsDrawable extends Drawable {
    private String senderInitials;
    private Paint ringPaint = new Paint();
    private Paint textPaint = new Paint();

    public InitialsDrawable(String senderName, int color) {
        // Null or empty names show the fixed text "NO".
        if (senderName == null || senderName.length() == 0) {
            senderInitials = "no".toUpperCase();
        } else {
            // Only names longer than two characters give two letters; for example "abc" gives
            // "AB", while "ab" gives "A".
            if (senderName.length() > 2) {
                senderInitials = senderName.substring(0, 2).toUpperCase();
            } else {
                senderInitials = senderName.substring(0, 1).toUpperCase();
            }
        }

        ringPaint.setColor(color);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        float textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                11f, DrataVoApplication.getAppContext().getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A new RectF from the current bounds, so the oval always matches the size set by the
        // caller.
        RectF bounds = new RectF(getBounds());

        canvas.drawOval(bounds, ringPaint);

        Rect textBounds = new Rect();
        textPaint.getTextBounds(senderInitials, 0, senderInitials.length(), textBounds);
        // The x and y are half of right and bottom, which is the centre when the bounds start at
        // 0,0; adding half the text height puts the baseline so the glyphs sit centred vertically.
        canvas.drawText(senderInitials,
                bounds.right / 2 - textBounds.width() / 2f,
                bounds.bottom / 2 + textBounds.height() / 2f,
                textPaint);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
