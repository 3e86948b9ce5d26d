/*
 * Animation helpers for views: swapping text by erasing it and then typing the new text, blending
 * between two colors and reporting each frame to a callback, and shaking a view sideways.
 */
package com.ixvizo.utils

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView

fun TextView.animateTextChanging(eachTextAnimDuration: Long, nextText: String) {
    var textOnStart: CharSequence = text
    var maxLength: Int = textOnStart.length

    // One listener serves both animators; it reads textOnStart and maxLength, which the first
    // animator's end callback switches to nextText, so the same code first erases the old text and
    // then reveals the new.
    val listener = ValueAnimator.AnimatorUpdateListener { animation ->
        val progress = animation.animatedValue as Int
        // The clamp is needed because AnticipateOvershootInterpolator pushes values past both
        // ends: for "Hello", an overshoot to 6 becomes 5 and an undershoot to -1 becomes 0.
        this.text = textOnStart
            .subSequence(0, progress.coerceAtLeast(0).coerceAtMost(maxLength))
            .toString()
    }

    // It is built first but started only from onAnimationEnd of the erasing animator.
    val animatorSecond = ObjectAnimator.ofInt(0, nextText.length).apply {
        interpolator = AnticipateOvershootInterpolator(1.0f)
        duration = eachTextAnimDuration
        addUpdateListener(listener)
    }
    ObjectAnimator.ofInt(textOnStart.length, 0).apply {
        interpolator = AnticipateOvershootInterpolator(1.0f)
        duration = eachTextAnimDuration
        addUpdateListener(listener)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                textOnStart = nextText
                maxLength = nextText.length
                animatorSecond.start()
            }
        })
        start()
    }
}

fun animateBackgroundColorChanging(
    colorFrom: Int,
    colorTo: Int,
    duration: Long,
    animationCallback: (color: Int) -> Unit
): ValueAnimator = ValueAnimator.ofObject(
    ArgbEvaluator(),
    colorFrom,
    colorTo
).apply {
    this.duration = duration
    addUpdateListener { animator: ValueAnimator ->
        animationCallback(animator.animatedValue as Int)
    }
    // It starts at once and is returned so callers can cancel it.
    start()
}

fun View.shakeView(duration: Long) {
    // The swings die down from 25 to 15 to 6 pixels and end at 0, leaving the view in its original
    // position.
    ObjectAnimator.ofFloat(
        this, View.TRANSLATION_X,
        0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f
    ).setDuration(duration).start()
}
