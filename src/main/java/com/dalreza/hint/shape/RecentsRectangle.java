/*
 * Draws a rounded highlight that is inset on the left and right and reaches far below the anchor
 * view's own bottom edge.
 */
package com.dalreza.hint.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.Utils;

public class RecentsRectangle extends Rectangle {

    private static final int PADDING_IN_DP = 8;
    private static final int RADIUS_IN_DP = 4;

    public RecentsRectangle(View view) {
        super(view);
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull PointF point, float value, @NonNull Paint paint) {
        int padding = Utils.dpToPx(PADDING_IN_DP, view.getContext());
        int radius = Utils.dpToPx(RADIUS_IN_DP, view.getContext());

        float left = point.x - view.getWidth() / 2f * value + padding;
        float right = point.x + view.getWidth() / 2f * value - padding;
        float top = point.y - view.getHeight() / 2f * value;
        // The bottom uses five half-heights instead of one. With value 1 and height 40, top is
        // point.y - 20 and bottom is point.y + 100, so the shape ends three heights below the
        // anchor's top.
        float bottom = point.y + view.getHeight() / 2f * value * 5 ;

        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }
}
