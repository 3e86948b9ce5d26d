/*
 * Defines what a view hosting tools over a page must give its touch handling. It exposes the
 * focused tool, the selected toolbar item, the overlay size, scale and online state. It also
 * offers actions for scrolling, the keyboard, tool creation and focus, and dialogs.
 */
package com.dratavo.editor.widget.overlaylayout

import android.view.MotionEvent

import com.dratavo.editor.toolbar.ToolbarItem
import com.dratavo.editor.widget.widget.newtool.Tool

interface OverlayViewHost {
    var currentTool: Tool?
    val currentToolbarIem: ToolbarItem?
    val tools: List<Tool>
    val overlayWidth: Int
    val overlayHeight: Int
    val overlayScale: Float
    val isOnline: Boolean

    fun disableScroll()
    fun enableScroll()
    fun hideKeyboardForMoveEvent()
    fun showKeyboardAfterMoveEventIfNecessary()
    /**
     * Focus defaults to true; drawing strokes are added with focus false until the stroke ends.
     */
    fun addTool(tool: Tool, focus: Boolean = true)
    fun buildToolByToolbarIem(ev: MotionEvent): Tool?
    fun findToolForMotionEvent(ev: MotionEvent, focus: Boolean = false): Tool?
    fun setDefaultToolbarItem()
    fun clearToolFocus()
    fun isOperationsUnavailable(tool: Tool?): Boolean
    fun showExitFillableModeDialog()
    fun showOfflineDialog()
    fun openGallery(ev: MotionEvent)
    fun checkRadiotoolsWithSameName(radio: Tool, isChecked: Boolean)
    fun openDatePicker()
}
