/*
 * Draws a rounded highlight the size of the anchor, scaled by the animation value, with a fixed
 * padding cut from both the left and right edges.
 */
package com.dalreza.hint.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.Utils;

public class RoundedRectangle extends Rectangle {

    private static final int PADDING_IN_DP = 8;
    private static final int RADIUS_IN_DP = 4;

    public RoundedRectangle(View view) {
        super(view);
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull PointF point, float value, @NonNull Paint paint) {
        int padding = Utils.dpToPx(PADDING_IN_DP, view.getContext());
        int radius = Utils.dpToPx(RADIUS_IN_DP, view.getContext());

        // Padding is applied after scaling, so it does not shrink with value. Width 300, value 1
        // and a 24px padding give left point.x - 126 and right point.x + 126.
        float left = point.x - view.getWidth() / 2f * value + padding;
        float right = point.x + view.getWidth() / 2f * value - padding;
        float top = point.y - view.getHeight() / 2f * value;
        float bottom = point.y + view.getHeight() / 2f * value;

        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }
}
