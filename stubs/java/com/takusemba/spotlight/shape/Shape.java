// Stand-in for com.takusemba.spotlight.shape.Shape (spotlight, not served).
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/** The hole cut into the spotlight's dimmed background around a target. */
public interface Shape {

    /** How long the hole takes to open, in milliseconds. */
    long getDuration();

    TimeInterpolator getInterpolator();

    /**
     * Draws the hole centred on point; value runs from 0 to 1 while it opens. The paint clears what
     * it covers.
     */
    void draw(Canvas canvas, PointF point, float value, Paint paint);
}
