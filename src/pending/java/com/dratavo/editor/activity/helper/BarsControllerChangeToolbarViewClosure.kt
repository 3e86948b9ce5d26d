/*
 * Animator listener that, as soon as its animation starts, tells the toolbar item that the tool
 * was selected and passes the controller's activity.
 */
package com.dratavo.editor.activity.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity

import com.dratavo.editor.toolbar.ToolbarItem
import com.dratavo.editor.widget.widget.newtool.Tool

class BarsControllerChangeToolbarViewClosure(
    private val toolbarItem: ToolbarItem,
    private val controller: BarsController,
    private val tool: Tool
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // The cast throws if controller.activity is not an Activity.
        toolbarItem.onToolSelected(controller.activity as Activity, tool)
    }
}
