/*
 * Draws a spinning loader made of two round-capped arcs, centred at 0° and 180°, each sweeping
 * between 2° and 60° in a grow-then-shrink loop while the whole canvas rotates from 360° back to
 * 0°. Styled attributes set the stroke width, radius, colour and duration, and the duration setter
 * calls restart, which stops any running animators and builds fresh ones. Update listeners write
 * each arc's start angle and sweep into arcPoints and the angle into rotation, then invalidate, so
 * onDraw only reads that shared state. Detaching from the window stops the loops.
 */
package com.ixvizo.ui_elements

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import id.StyleableIds

class LoaderNewDesign(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    var strokeWidth: Int = 5
        set(value) {
            field = value

            updateCircleBounds()

            invalidate()
        }
    var radius: Int = 18
        set(value) {
            field = value

            updateCircleBounds()

            requestLayout()
        }
    var color: Int = Color.RED
        set(value) {
            field = value

            invalidate()
        }
    var animationDuration: Int = 300
        set(value) {
            field = value

            restart()
        }

    /**
     * Inset by half the stroke on each side so the stroke stays inside the square view: with size
     * 41 and stroke 5 the oval spans 2.5 to 38.5.
     */
    private lateinit var circleBounds: RectF
    private var rotation = 0f
    private var arcPoints = SparseArray<PointF>()

    /**
     * Maps arc index to its (grow, shrink) pair; the shrink's end listener looks up this map, so
     * once it is cleared a shrink that finishes finds no entry and that arc's loop stops.
     */
    private val animators = SparseArray<Pair<ValueAnimator, ValueAnimator>>()

    private val animatorSet = AnimatorSet()
    /**
     * Built on first access, so its duration uses animationDuration at that moment: 300 gives 610
     * ms, after a 200 ms delay.
     */
    private val rotationAnimator by lazy {
        ValueAnimator.ofInt(360, 0).apply {
            startDelay = 200
            duration = (animationDuration * 2 + 10).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                rotation = (animation.animatedValue as Int).toFloat()

                invalidate()
            }
        }
    }
    /**
     * Built on first use from the colour and stroke width current at that time.
     */
    private val arcPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@LoaderNewDesign.color
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@LoaderNewDesign.strokeWidth.toFloat()
        }
    }
    /**
     * Edge length of the view in pixels, set in init as radius * 2 + strokeWidth, e.g. 18 * 2 + 5
     * = 41.
     */
    private var size: Int = 0
    /**
     * Lets restart skip stopAnimations when nothing has been started yet.
     */
    private var running = false

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.LoaderNewDesign)
        strokeWidth = typedArray.getDimensionPixelSize(3, 5)
        radius = typedArray.getDimensionPixelSize(2, 18)
        color = typedArray.getColor(0, Color.RED)
        animationDuration = typedArray.getInteger(1, 300)
        // Computed before the updateCircleBounds call below, because the setters above ran it
        // while size was still 0.
        size = radius * 2 + strokeWidth
        typedArray.recycle()
        updateCircleBounds()
    }

    private fun stopAnimations() {
        // The set is never started, so its own cancel would reach none of them; the rotation's
        // end listener would start it again.
        rotationAnimator.removeAllListeners()
        animatorSet.childAnimations.forEach { it.cancel() }
        animators.clear()
        running = false
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val textWidth = (width / 2).toFloat()
        // The pivot (width/2, width/2) is the centre because onMeasure always makes the view
        // square.
        canvas?.rotate(rotation, textWidth, textWidth)

        // Each PointF holds the start angle in x and the sweep in y, both in degrees, drawn as an
        // open arc with no lines to the centre.
        for (i in 0 until arcPoints.size()) {
            val key = arcPoints.keyAt(i)
            val angle = arcPoints.valueAt(i)
            canvas?.drawArc(circleBounds, angle.x, angle.y, false, arcPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs and always asks for a size-by-size square.
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Any size change, including the first layout, rebuilds the animators.
        restart()
    }

    private fun updateCircleBounds() {
        val strokeSpacing = strokeWidth / 2f
        circleBounds = RectF(
            strokeSpacing, strokeSpacing, size - strokeSpacing, size - strokeSpacing
        )
    }

    // Each arc alternates: the end of the grow animator starts the shrink one and vice versa.
    private fun addArc(index: Int, centerAngle: Int) {
        // Starts as a 2° sliver so the arc is visible before the first grow frame.
        setArcPoint(index, centerAngle, 2)

        val animatorShrink = ValueAnimator.ofInt(60, 2).apply {
            duration = animationDuration.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                setArcPoint(index, centerAngle, animation.animatedValue as Int)
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    animators[index]?.first?.start()
                }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            })
        }

        val animatorGrow = ValueAnimator.ofInt(2, 60).apply {
            duration = animationDuration.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            // The delay applies on every start, so each loop pauses 200 ms at the smallest sweep:
            // 200 + 300 + 300 = 800 ms per loop at the default duration.
            startDelay = 200
            addUpdateListener { animation ->
                setArcPoint(index, centerAngle, animation.animatedValue as Int)
                invalidate()
            }
            addListener(RestartOnEndListener(animatorShrink))
        }

        animators.put(index, Pair(animatorGrow, animatorShrink))
    }


    private fun setArcPoint(index: Int, centerAngle: Int, sweep: Int) {
        // Centres the sweep on centerAngle: centre 180 with sweep 60 gives start 150, covering
        // 150° to 210°; sweep 2 gives start 179.
        val startAngle = centerAngle - sweep / 2
        arcPoints.put(index, PointF(startAngle.toFloat(), sweep.toFloat()))
    }

    private fun restart() {
        if (running) {
            stopAnimations()
        }
        startAnimations()
    }

    private fun startAnimations() {
        // Set first so a later restart knows to stop these animators.
        running = true
        addArc(0, 0)
        addArc(1, 180)

        // Only the grow animators are started here; each shrink is started by its grow's end
        // listener.
        for (i in 0 until animators.size()) {
            animators.valueAt(i).first.start()
        }

        // Each start adds one listener to the same lazily built animator; stopAnimations removes
        // it.
        rotationAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                rotationAnimator?.start()
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })
        rotationAnimator.start()

        // Records the grow animators and the rotation as children so stopAnimations can cancel
        // them.
        animatorSet.playTogether(listOf(animators[0].first, animators[1].first, rotationAnimator))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    companion object
}
