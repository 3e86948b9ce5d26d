/*
 * Extends Effect with an interpolator, a duration, a segment count and a draw step that receives a
 * canvas, a point, a progress value and a paint.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.takusemba.spotlight.effet.Effect;

public interface AnimationStyle extends Effect {

    TimeInterpolator getInterpolator();
    long getDuration();

    void draw(Canvas canvas, PointF point, float percent, Paint paint);

    int getSegmentCount();
}
