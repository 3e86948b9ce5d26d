// Stand-in for com.takusemba.spotlight.effet.Effect (spotlight, not served).
package com.takusemba.spotlight.effet;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/** A decoration drawn around the target over and over while it is shown. */
public interface Effect {

    /** Length of one round, in milliseconds; 0 draws it once and never repeats. */
    long getDuration();

    TimeInterpolator getInterpolator();

    void draw(Canvas canvas, PointF point, float value, Paint paint);
}
