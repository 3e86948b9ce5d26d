// Stand-in for com.takusemba.spotlight.Spotlight (spotlight, not served).
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Dims the screen (or a given container) and walks through targets one at a time: each step cuts
 * its shape out of the dimmed layer around the anchor view and shows the target's overlay on top.
 * The layer takes every touch while it is shown.
 */
public final class Spotlight {

    private final ViewGroup container;
    private final SpotlightView view;
    private final List<Target> targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;

    private int currentIndex = -1;
    private boolean started;
    private boolean finished;

    private Spotlight(Builder builder) {
        this.container = builder.container != null
                ? builder.container
                : (ViewGroup) builder.activity.getWindow().getDecorView();
        this.targets = new ArrayList<>(builder.targets);
        this.duration = builder.duration;
        this.interpolator = builder.interpolator;
        this.listener = builder.listener;
        this.view = new SpotlightView(builder.activity, builder.backgroundColor);
    }

    /** Shows the dimmed layer and the first target. */
    public void start() {
        if (started || finished) {
            return;
        }
        attach();
        if (!targets.isEmpty()) {
            // The first target appears as soon as the fade-in begins; the library waits for the
            // fade-in to end before showing it.
            show(0);
        }
    }

    /**
     * Shows the target at the index in place of the current one, starting the spotlight first when
     * needed.
     *
     * @throws IndexOutOfBoundsException when there is no target at the index
     */
    public void show(int index) {
        if (finished) {
            return;
        }
        if (index < 0 || index >= targets.size()) {
            // An index past the last target throws here; in the library, moving past the last
            // target while one is showing ends the spotlight instead.
            throw new IndexOutOfBoundsException("No target at " + index + " of " + targets.size());
        }
        if (!started) {
            attach();
        }
        // The current target ends at once; the library first animates its hole closed, then calls
        // its onEnded and only then shows the new target.
        endCurrentTarget();
        currentIndex = index;
        Target target = targets.get(index);
        view.showTarget(target);
        if (target.listener != null) {
            target.listener.onStarted();
        }
    }

    /** Moves to the next target; after the last one the spotlight closes. */
    public void next() {
        if (currentIndex + 1 < targets.size()) {
            show(currentIndex + 1);
        } else {
            finish();
        }
    }

    /** @throws IndexOutOfBoundsException on the first target */
    public void previous() {
        show(currentIndex - 1);
    }

    /** Ends the current target and removes the dimmed layer; a spotlight never started just ends. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        if (!started) {
            return;
        }
        endCurrentTarget();
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        container.removeView(view);
                    }
                }).start();
        // onEnded fires as the fade-out starts; the library calls it only once the fade-out has
        // ended and the layer has been removed.
        if (listener != null) {
            listener.onEnded();
        }
    }

    private void attach() {
        started = true;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null).start();
        if (listener != null) {
            listener.onStarted();
        }
    }

    private void endCurrentTarget() {
        if (currentIndex < 0) {
            return;
        }
        Target current = targets.get(currentIndex);
        view.clearTarget();
        currentIndex = -1;
        if (current.listener != null) {
            current.listener.onEnded();
        }
    }

    public static final class Builder {

        private final Activity activity;
        private final List<Target> targets = new ArrayList<>();
        private ViewGroup container;
        private int backgroundColor = 0xB3000000;
        private long duration = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets.clear();
            this.targets.addAll(targets);
            return this;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            this.backgroundColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        /** Interpolator of the fade in and out. */
        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /** Length of the fade in and out, in milliseconds. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Where the dimmed layer goes; by default the activity's decor view. */
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }

    /** The dimmed layer: background colour with the current target's shape cleared out of it. */
    private static final class SpotlightView extends FrameLayout {

        private final int backgroundColor;
        private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint effectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final int[] anchorLocation = new int[2];
        private Target target;
        private ValueAnimator shapeAnimator;
        private ValueAnimator effectAnimator;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            setClickable(true);
            setFocusable(true);
            shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            effectPaint.setColor(Color.WHITE);
        }

        void showTarget(Target target) {
            clearTarget();
            this.target = target;
            if (target.overlay != null) {
                if (target.overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
                }
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            shapeAnimator = ValueAnimator.ofFloat(0f, 1f);
            shapeAnimator.setDuration(Math.max(0L, target.shape.getDuration()));
            shapeAnimator.setInterpolator(target.shape.getInterpolator());
            shapeAnimator.addUpdateListener(animation -> invalidate());
            shapeAnimator.start();
            long effectDuration = target.effect == null ? 0L : target.effect.getDuration();
            if (effectDuration > 0) {
                effectAnimator = ValueAnimator.ofFloat(0f, 1f);
                effectAnimator.setDuration(effectDuration);
                effectAnimator.setInterpolator(target.effect.getInterpolator());
                effectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                effectAnimator.addUpdateListener(animation -> invalidate());
                effectAnimator.start();
            }
            invalidate();
        }

        void clearTarget() {
            if (shapeAnimator != null) {
                shapeAnimator.cancel();
                shapeAnimator = null;
            }
            if (effectAnimator != null) {
                effectAnimator.cancel();
                effectAnimator = null;
            }
            if (target != null && target.overlay != null && target.overlay.getParent() == this) {
                removeView(target.overlay);
            }
            target = null;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(backgroundColor);
            if (target == null) {
                return;
            }
            // The hole follows the anchor view's place in the window at every draw, measured from
            // this layer; the library fixes the anchor point from the view's position when the
            // target is built.
            getLocationInWindow(location);
            target.anchor.getLocationInWindow(anchorLocation);
            PointF center = new PointF(
                    anchorLocation[0] - location[0] + target.anchor.getWidth() / 2f,
                    anchorLocation[1] - location[1] + target.anchor.getHeight() / 2f);
            float shapeValue = shapeAnimator == null ? 1f : (float) shapeAnimator.getAnimatedValue();
            target.shape.draw(canvas, center, shapeValue, shapePaint);
            if (target.effect != null) {
                float effectValue = effectAnimator == null ? 0f : (float) effectAnimator.getAnimatedValue();
                target.effect.draw(canvas, center, effectValue, effectPaint);
            }
        }
    }
}
