/*
 * Draws the spotlight cut-out as a rounded rectangle centred on the anchor point. It spans the
 * view's full width and height, both scaled by the animation value, with no horizontal inset.
 */
package com.dalreza.hint.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.Utils;

/**
 * Rounded rectangle that covers the view bounds without any horizontal padding.
 */
public class NoPaddingRoundedRectangle extends Rectangle {
    private static final int RADIUS_IN_DP = 4;

    public NoPaddingRoundedRectangle(View view) {
        super(view);
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull PointF point, float value, @NonNull Paint paint) {
        // Recomputed through Utils.dpToPx on every draw, so the radius follows the current
        // context's resources rather than a cached pixel value.
        int radius = Utils.dpToPx(RADIUS_IN_DP, view.getContext());

        float left = point.x - view.getWidth() / 2f * value;
        float right = point.x + view.getWidth() / 2f * value;
        float top = point.y - view.getHeight() / 2f * value;
        float bottom = point.y + view.getHeight() / 2f * value;

        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }
}
