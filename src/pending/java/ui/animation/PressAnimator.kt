/*
 * Runs a press effect by animating four floats in a shared AnimationValues object: scale,
 * horizontal offset, vertical offset and a color value. show moves them toward the pressed state,
 * and hide moves them back to rest. Each animation starts from the current values, so a new one
 * carries on from wherever the last one stopped. Only the color animator talks to the listener. It
 * reports start and end with code 0 for show and 1 for hide, and its update step pushes the whole
 * values object. The listener therefore sees the other three fields only as of the color
 * animator's latest tick.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.common.ArrowContent

class PressAnimator(private val listener: AnimationListener) {

    /**
     * This one instance is changed by every animator and passed to the listener on each update, so
     * the listener receives live state rather than a snapshot.
     */
    private val values = AnimationValues()
    private var running = false
    /**
     * Holds the most recently started set so that show can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    fun isRunning() = running

    fun setRunning(running: Boolean) {
        this.running = running
    }

    /**
     * running becomes false at once, before the return animation has even started.
     */
    fun hide(view: View, animDuration: Int) {
        running = false
        // The new set is stored before start, so a later show can cancel it mid-flight.
        AnimatorSet().also { animatorSet = it }.apply {
            interpolator = AccelerateDecelerateInterpolator()
            // All four animators share one duration and start together, so they finish together
            // under the set's interpolator.
            playTogether(
                listOf(
                    ValueAnimator.ofFloat(
                        values.scale,
                        1f
                    )
                        .setDuration(animDuration.toLong())
                        .apply { addUpdateListener { values.scale = it.animatedValue as Float } },
                    ValueAnimator.ofFloat(
                        values.offsetX,
                        0f
                    )
                        .setDuration(animDuration.toLong())
                        .apply { addUpdateListener { values.offsetX = it.animatedValue as Float } },
                    ValueAnimator.ofFloat(
                        values.offsetY,
                        0f
                    )
                        .setDuration(animDuration.toLong())
                        .apply { addUpdateListener { values.offsetY = it.animatedValue as Float } },
                    ValueAnimator.ofFloat(
                        values.color,
                        0f
                    )
                        .setDuration(animDuration.toLong())
                        .apply {
                            // The hide path reports code 1 to the listener on start and on end.
                            addListener(object : ArrowContent.AnimatorCallbacks() {
                                override fun onAnimationStart(animation: Animator, reversing: Boolean) {
                                    listener.onAnimationStarted(1)
                                }

                                override fun onAnimationEnd(animation: Animator, reversing: Boolean) {
                                    listener.onAnimationFinished(1)
                                }
                            })
                            // The color field is written first and then the whole values object is
                            // published.
                            addUpdateListener {
                                values.color = it.animatedValue as Float
                                listener.onValuesChanged(values)
                            }
                        }
                )
            )
        }.start()
    }

    /**
     * Targets are scale 0.9, offsetX three quarters of the view width and offsetY one tenth of its
     * height. For example, a 200 by 80 view gives offsetX 150 and offsetY 8.
     */
    fun show(view: View, animDuration: Int, color: Int) {
        // Cancelling stops the previous set where it is, so the new animators start from the
        // values it left behind.
        animatorSet?.cancel()
        running = true
        AnimatorSet().also { animatorSet = it }.apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(
                listOf(
                    ValueAnimator.ofFloat(
                        values.scale,
                        0.9f
                    )
                        .setDuration(animDuration.toLong())
                        .apply { addUpdateListener { values.scale = it.animatedValue as Float } },
                    ValueAnimator.ofFloat(
                        values.offsetX,
                        view.width - view.width * 0.25f
                    )
                        .setDuration(animDuration.toLong())
                        .apply { addUpdateListener { values.offsetX = it.animatedValue as Float } },
                    ValueAnimator.ofFloat(
                        values.offsetY,
                        view.height * 0.1f
                    )
                        .setDuration(animDuration.toLong())
                        .apply { addUpdateListener { values.offsetY = it.animatedValue as Float } },
                    ValueAnimator.ofFloat(
                        values.color,
                        color.toFloat()
                    )
                        .setDuration(animDuration.toLong())
                        .apply {
                            // The show path reports code 0 to the listener on start and on end.
                            addListener(object : ArrowContent.AnimatorCallbacks() {
                                override fun onAnimationStart(animation: Animator, reversing: Boolean) {
                                    listener.onAnimationStarted(0)
                                }

                                override fun onAnimationEnd(animation: Animator, reversing: Boolean) {
                                    listener.onAnimationFinished(0)
                                }
                            })
                            // The Int color is turned into a float target, and the listener reads
                            // the tweened value from values.color.
                            addUpdateListener {
                                values.color = it.animatedValue as Float
                                listener.onValuesChanged(values)
                            }
                        }
                )
            )
        }.start()
    }

    companion object
}
