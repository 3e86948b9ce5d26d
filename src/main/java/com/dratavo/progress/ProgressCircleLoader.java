/*
 * Draws a circular progress ring as a full background circle with a clockwise arc on top, starting
 * at twelve o'clock, whose sweep is progress over max times 360 degrees. XML attributes set the
 * stroke widths, colours, initial values and whether changes animate. onSizeChanged fits both arcs
 * into a centred square, and onDraw paints the background and then the progress arc.
 * updateProgress is the single path that changes progress, either jumping to the value or
 * animating over one second. The saved-state class carries progress, max and the animation flag
 * across view recreation.
 */
package com.dratavo.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import styleable.ProgressCircleAttrs;

public class ProgressCircleLoader extends View {

    /**
     * Both paints are built only in readAttributes, with stroke style and round caps, and onDraw
     * uses them directly.
     */
    private Paint backgroundPaint;
    private Paint progressPaint;

    /**
     * Half widths inset the arc rectangles because a stroke is centred on its path and would
     * otherwise lose half its width at the view edge.
     */
    private int progressWidth;
    private int progressHalfWidth;

    private int backgroundWidth;
    private int backgroundHalfWidth;

    private RectF progressBounds = new RectF();
    private RectF backgroundBounds = new RectF();

    private int maxProgress;
    /**
     * Canvas angles start at three o'clock and grow clockwise, so 270 puts the start of the arc at
     * twelve o'clock.
     */
    private int startAngle = 270;
    private int sweepAngle = 0;

    private int progress;
    private int progressColor;
    private int backgroundColor;

    private ValueAnimator animator;
    private boolean animationChangingFlag;

    public ProgressCircleLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCircleLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each constructor funnels into this one, so attributes are read before the first layout.
     */
    public ProgressCircleLoader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    /**
     * Fits the rings into the largest centred square and reuses w and h as right and bottom. For a
     * 200x100 view: side 100, centre (100,50), radius 50, so the square spans left 50, top 0,
     * right 150, bottom 100. With a 10px stroke (half 5) the progress rectangle becomes
     * 55,5,145,95.
     */
    private void layoutBounds(int w, int h) {
        int left = 0, top = 0;
        // A square view needs no centring, because w and h already serve as right and bottom.
        if (w == h) {
            left = 0;
            top = 0;
        } else {
            int side = Math.min(w, h);
            int diffX = w / 2;
            int diffY = h / 2;
            int radius = side / 2;
            left = diffX - radius;
            top = diffY - radius;
            w = diffX + radius;
            h = diffY + radius;
        }

        progressBounds.top = top + progressHalfWidth;
        progressBounds.bottom = h - progressHalfWidth;
        progressBounds.left = left + progressHalfWidth;
        progressBounds.right = w - progressHalfWidth;

        backgroundBounds.top = top + backgroundHalfWidth;
        backgroundBounds.bottom = h - backgroundHalfWidth;
        backgroundBounds.left = left + backgroundHalfWidth;
        backgroundBounds.right = w - backgroundHalfWidth;
    }

    private void drawBackground(Canvas canvas) {
        // The background is always a full 360 degree circle, whatever the progress.
        canvas.drawArc(backgroundBounds, 270, 360, false, backgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        canvas.drawArc(progressBounds, startAngle, sweepAngle, false, progressPaint);
    }

    private void readAttributes(AttributeSet attrs) {
        // Without an AttributeSet nothing is read, fields keep their Java defaults and no paints
        // are created.
        if (attrs == null) return;

        TypedArray a = getContext().obtainStyledAttributes(attrs, ProgressCircleAttrs.ATTRS);
        try {
            // Defaults when an attribute is absent: 10px strokes, black progress, red background,
            // no animation, progress 0 of 100.
            progressWidth = a.getDimensionPixelSize(ProgressCircleAttrs.PROGRESS_WIDTH, 10);
            backgroundWidth = a.getDimensionPixelSize(ProgressCircleAttrs.BACKGROUND_WIDTH, 10);

            progressColor = a.getColor(ProgressCircleAttrs.PROGRESS_COLOR, Color.BLACK);
            backgroundColor = a.getColor(ProgressCircleAttrs.BACKGROUND_COLOR, Color.RED);
            animationChangingFlag = a.getBoolean(ProgressCircleAttrs.ANIMATION_CHANGING, false);

            progress = a.getInt(ProgressCircleAttrs.PROGRESS, 0);
            maxProgress = a.getInt(ProgressCircleAttrs.MAX_PROGRESS, 100);

            progressHalfWidth = progressWidth / 2;
            backgroundHalfWidth = backgroundWidth / 2;

            progressPaint = new Paint();
            progressPaint.setColor(progressColor);
            progressPaint.setStrokeWidth(progressWidth);
            progressPaint.setStrokeCap(Cap.ROUND);
            progressPaint.setStyle(Style.STROKE);
            progressPaint.setAntiAlias(true);

            backgroundPaint = new Paint();
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setStrokeWidth(backgroundWidth);
            backgroundPaint.setStrokeCap(Cap.ROUND);
            backgroundPaint.setStyle(Style.STROKE);
            backgroundPaint.setAntiAlias(true);

            // Derives the initial sweep from the values just read.
            updateProgress(progress, maxProgress);
        } finally {
            // Recycling sits in finally so the TypedArray is returned even if reading throws.
            a.recycle();
        }
    }

    /**
     * Any angle outside 0..360 falls back to 270, the top of the circle.
     */
    private void setStartAngel(int startAngle) {
        if (startAngle < 0 || startAngle > 360) {
            startAngle = 270;
        }
        this.startAngle = startAngle;
    }

    private void setSweepAngel(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Clamps only from above, so a value over max becomes max while negatives pass through. It
     * then stores the new max and cancels any running animation so that two animators never write
     * progress at once. Finally it either animates from the shown value or sets the value
     * directly. The sweep is progress / max * 360 in float, then truncated: 25 of 100 gives 90
     * degrees, and 1 of 3 gives 120.
     */
    @SuppressWarnings("unused")
    public void updateProgress(int currentProgress, int maxProgress) {
        // Captured before any change so an animation starts from what is on screen, including a
        // mid-animation value written by an earlier listener.
        int oldProgress = progress;
        if (currentProgress > maxProgress) {
            currentProgress = maxProgress;
        }
        this.maxProgress = maxProgress;

        if (animator != null && animator.isRunning()){
            animator.cancel();
            animator = null;
        }

        if (animationChangingFlag) {
            // Each frame writes progress and recomputes the sweep against the current maxProgress,
            // so the ring moves over 1000 ms along an accelerating curve.
            animator = ValueAnimator.ofInt(oldProgress, currentProgress);
            animator.setInterpolator(new FastOutLinearInInterpolator());
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (int) animation.getAnimatedValue();
                    // With maxProgress 0 the float division yields Infinity or NaN, which the int
                    // cast turns into Integer.MAX_VALUE or 0.
                    setSweepAngel((int) ((progress / 1f / ProgressCircleLoader.this.maxProgress) * 360));
                    // invalidate schedules onDraw, which reads sweepAngle.
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = currentProgress;
            setSweepAngel((int) ((progress / 1f / ProgressCircleLoader.this.maxProgress) * 360));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn first so the progress arc is painted over it.
        drawBackground(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that did not come from this view is passed straight to View.
        if (!(state instanceof ProgressCircleSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        ProgressCircleSavedState savedState = (ProgressCircleSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Animation is switched off while restoring so the saved value shows at once, then the
        // saved preference is put back for later updates.
        setAnimationChangingFlag(false);
        updateProgress(savedState.progress, savedState.maxProgress);
        setAnimationChangingFlag(savedState.animating);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final ProgressCircleSavedState savedState = new ProgressCircleSavedState(super.onSaveInstanceState());
        savedState.animating = animationChangingFlag;
        // While an animation runs, this holds the value of the latest frame, not the animation's
        // target.
        savedState.progress = progress;
        savedState.maxProgress = maxProgress;

        return savedState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bounds are recomputed on every size change; before the first call both rectangles are
        // empty.
        layoutBounds(w, h);
    }

    /**
     * @param condition true - if needed show changing progress state with animation.
     */
    public void setAnimationChangingFlag(boolean condition) {
        animationChangingFlag = condition;
    }

    @SuppressWarnings("unused")
    public void setCurrentProgress(int currentProgress) {
        updateProgress(currentProgress, maxProgress);
    }

    @SuppressWarnings("unused")
    public void setMaxProgress(int maxProgress) {
        updateProgress(progress, maxProgress);
    }

    /**
     * Parcel layout is the super state, then progress, then max, then the flag as int 1 or 0; the
     * reading constructor must keep this order.
     */
    static class ProgressCircleSavedState extends BaseSavedState {

        int progress, maxProgress;
        boolean animating;

        public ProgressCircleSavedState(Parcelable superState) {
            super(superState);
        }

        public ProgressCircleSavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            maxProgress = in.readInt();
            // Any value other than 1 reads as false.
            animating = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(maxProgress);
            out.writeInt(animating ? 1 : 0);
        }

        /**
         * The Parcelable contract requires this creator so the system can rebuild the state from a
         * parcel.
         */
        public static final Parcelable.Creator<ProgressCircleSavedState> CREATOR
                = new Parcelable.Creator<ProgressCircleSavedState>() {

            @Override
            public ProgressCircleSavedState createFromParcel(Parcel in) {
                return new ProgressCircleSavedState(in);
            }

            @Override
            public ProgressCircleSavedState[] newArray(int size) {
                return new ProgressCircleSavedState[size];
            }
        };
    }
}
