/*
 * Bundles the target layout state with the duration and interpolator used to animate a constraint
 * change.
 */
package com.ixvizo.base.constraint_animation

import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.Interpolator

data class ConstraintAnimation (
        val state: StateLayoutProvider,
        var duration: Long = 800,
        var interpolator: Interpolator = AnticipateOvershootInterpolator(1.0f)
)
