/*
 * Starts a given animator whenever the animator it listens to ends, chaining two animators into a
 * loop; its other callbacks do nothing.
 */
package com.ixvizo.ui_elements

import android.animation.Animator
import android.animation.ValueAnimator

class RestartOnEndListener(private val target: ValueAnimator) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) {
        target.start()
    }
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationStart(animation: Animator?) {}
}
