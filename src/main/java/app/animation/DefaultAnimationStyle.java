/*
 * Implements AnimationStyle as an immutable holder of a duration, an interpolator and a segment
 * count; its draw step only checks its arguments. The five-argument constructor reads a bit mask,
 * swaps each flagged argument for its default and hands the result to the three-argument
 * constructor, which rejects a null interpolator.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAnimationStyle implements AnimationStyle {
    private final long duration;
    private final TimeInterpolator interpolator;
    private final int segmentCount;

    static {
        new Companion(null);
    }

    /**
     * Converting milliseconds to milliseconds leaves the value unchanged, so the default duration
     * is zero.
     */
    private static final long DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(0);
    private static final LinearInterpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    /**
     * Mask 7 sets all three bits, so every argument is replaced: zero duration, the shared
     * LinearInterpolator and two segments. The null interpolator passed here never reaches the
     * checked constructor.
     */
    public DefaultAnimationStyle() {
        this(0L, null, 0, 7, null);
    }

    public DefaultAnimationStyle(long duration, @NotNull TimeInterpolator interpolator, int segmentCount) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        this.duration = duration;
        this.interpolator = interpolator;
        this.segmentCount = segmentCount;
    }

    @NotNull
    @Override
    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void draw(@NotNull Canvas canvas,
                     @NotNull PointF point,
                     float percent,
                     @NotNull Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(paint, "paint");
    }

    @Override
    public int getSegmentCount() {
        return segmentCount;
    }

    public DefaultAnimationStyle(long duration, TimeInterpolator interpolator, int segmentCount, int mask, DefaultConstructorMarker defaults) {
        // Bit 1 selects the default duration, bit 2 the default interpolator and bit 4 a segment
        // count of two. For example, mask 5 keeps only the given interpolator.
        this((mask & 1) != 0 ? DEFAULT_DURATION : duration, (mask & 2) != 0 ? DEFAULT_INTERPOLATOR : interpolator, (mask & 4) != 0 ? 2 : segmentCount);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaults) {
            this();
        }
    }
}
