package com.ixvizo.menu.animation

// Scale factor used by the animation.
const val SCALE_FACTOR: Float = 0.9f

// Coefficient for translate x.
const val TRANSLATION_X_COEFFICIENT: Float = 0.25f

// Coefficient for translate y.
const val TRANSLATION_Y_COEFFICIENT: Float = 0.1f
