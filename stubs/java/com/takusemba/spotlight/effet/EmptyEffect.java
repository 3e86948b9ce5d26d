// Stand-in for com.takusemba.spotlight.effet.EmptyEffect (spotlight, not served).
package com.takusemba.spotlight.effet;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

/** No decoration. */
public class EmptyEffect implements Effect {

    public EmptyEffect() {
    }

    @Override
    public long getDuration() {
        // Always 0 here; the library's EmptyEffect takes its duration as a constructor argument.
        return 0;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return new LinearInterpolator();
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
    }
}
