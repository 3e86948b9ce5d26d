/*
 * Animates a ConstraintLayout to the constraints of another layout resource, using a ChangeBounds
 * transition set up from a ConstraintAnimation.
 */
package com.ixvizo.base.constraint_animation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.ixvizo.base.ConstraintComponentBaseNewDesign

fun ConstraintComponentBaseNewDesign.animateConstraint(
    constraintLayout: ConstraintLayout,
    meta: ConstraintAnimation
) {
    val newConstraints =  ConstraintSet().apply { clone(constraintLayout.context, meta.state.layoutId) }

    val transition = ChangeBounds().apply {
        interpolator = meta.interpolator
        duration = meta.duration
    }

    // The transition must begin before applyTo so the old bounds are captured and the change is
    // animated rather than applied at once.
    TransitionManager.beginDelayedTransition(constraintLayout, transition)
    newConstraints.applyTo(constraintLayout)
}
