/*
 * Highlight style that draws a plain rectangle the size of a target view, scaled by a radius
 * factor around a given center. It supplies a duration of 300 and an accelerate-decelerate
 * interpolator as its animation settings. Subclasses in this package reuse the stored view and
 * this bounds math, changing only the corners or the offsets.
 */
package app.shapes;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import highlight.HighlightStyle;

public class RectHighlight implements HighlightStyle {
    protected View view;

    public RectHighlight(View view) {
        this.view = view;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        // A new interpolator object is returned on each call.
        return new AccelerateDecelerateInterpolator();
    }

    @Override
    public long getDuration() {
        return 300;
    }

    @Override
    public void draw(Canvas canvas,
                          PointF center,
                          float radius,
                          Paint paint) {
        // Half the view's width and height are multiplied by radius, so radius 1 covers the view
        // exactly and 0 collapses to the center point; width 200, height 100 and center (150, 80)
        // give left 50, right 250, top 30, bottom 130.
        float left = center.x - (float) view.getWidth() / 2 * radius;
        float right = center.x + (float) view.getWidth() / 2 * radius;
        float top = center.y - (float) view.getHeight() / 2 * radius;
        float bottom = center.y + (float) view.getHeight() / 2 * radius;

        canvas.drawRect(left, top, right, bottom, paint);
    }
}
