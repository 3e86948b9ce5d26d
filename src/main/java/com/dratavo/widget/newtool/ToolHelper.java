/*
 * Builds and draws a dashed outline around a tool. createBorderPaint makes a one-pixel stroke
 * paint with dashes three on and three off, colored from the tool_border resource. drawBorder
 * outlines either a given rectangle or the whole canvas with that paint.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.dratavo.R;

public class ToolHelper {

    private static final int RADIUS = 3;

    private static final Paint circlePaint = new Paint();

    public static Paint createBorderPaint(Context context) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));
        paint.setStrokeWidth(1);
        paint.setColor(context.getResources().getColor(R.color.tool_border));
        return paint;
    }

    public static void drawBorder(@NonNull Canvas canvas, @NonNull Paint paint, int x, int y, int x1, int y1) {
        canvas.drawRect(x, y, x1, y1, paint);
    }

    public static void drawBorder(@NonNull Canvas canvas, @NonNull Paint paint) {
        // Subtracting one keeps the right and bottom strokes on the canvas, since the last pixel
        // index is width - 1 and height - 1.
        drawBorder(canvas, paint, 0, 0, canvas.getWidth() - 1, canvas.getHeight() - 1);
    }

}
