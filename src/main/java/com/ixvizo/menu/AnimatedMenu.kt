package com.ixvizo.menu

// Defines the rounded corner radius.
const val CORNER_RADIUS = 100

// Defines the shadow padding.
const val SHADOW_PADDING = 5
