/*
 * Base spotlight shape for the hint targets: a plain rectangle the size of the held view, grown
 * from the anchor point as the animation value rises, over 300 ms with an accelerate-decelerate
 * curve. Subclasses keep the view field and timing and replace only draw.
 */
package com.dalreza.hint.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.takusemba.spotlight.shape.Shape;

public class Rectangle implements Shape {
    protected View view;

    public Rectangle(View view) {
        this.view = view;
    }

    @Override
    public long getDuration() {
        return 300;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull PointF point, float value, @NonNull Paint paint) {
        // Each half-size is scaled by value. Width 200, value 0.5 and point.x 300 give left 250
        // and right 350, while value 1 covers the whole view.
        canvas.drawRect(
                point.x - view.getWidth() / 2f * value,
                point.y - view.getHeight() / 2f * value,
                point.x + view.getWidth() / 2f * value,
                point.y + view.getHeight() / 2f * value,
                paint
        );
    }
}
