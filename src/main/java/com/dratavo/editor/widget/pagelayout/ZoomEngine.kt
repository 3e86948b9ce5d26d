/*
 * Declares FLING_VELOCITY_TOLERANCE, a public top-level compile-time integer constant.
 */
package com.dratavo.editor.widget.pagelayout

const val FLING_VELOCITY_TOLERANCE = 2000
