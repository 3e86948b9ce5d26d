/*
 * Holds internal editor constants; ToolDimensionUtils.countViewDependency divides the page size by
 * VIEW_INCREASE.
 */
@file:JvmName("ToolDimensionUtilsKt")

package com.dratavo.editor.widget.widget

internal const val PDF_DEFAULT_HEIGHT = 792f
internal const val PDF_DEFAULT_WIDTH = 612f

internal const val RESOLUTION_ACCURACY = 2
internal const val VIEW_INCREASE = 2f
