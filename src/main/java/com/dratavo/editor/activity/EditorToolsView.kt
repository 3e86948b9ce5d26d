package com.dratavo.editor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Point

import androidx.fragment.app.DialogFragment

import app.model.Snapshotable
import com.dratavo.common_uses.NewMessage
import com.dratavo.editor.widget.widget.newtool.BaseTool
import editor.tools.ToolManager
import toolbar2.ToolType

/**
 * What the editor screen offers to its pages, tools and toolbar: the tools of the document, the
 * toolbar state, navigation between pages and tools, and a way to open dialogs and screens.
 */
interface EditorToolsView {
    val tools: List<BaseTool>

    var toolbarAnimationEnabled: Boolean

    val currentItem: ToolType?

    fun getDocument(): ToolManager

    fun getFocusedTool(): BaseTool?

    val hostContext: Context

    val isL2FOrS2S: Boolean

    val overlaySizes: Point?

    val userId: String

    val isOnline: Boolean

    /**
     * Operations queued here run once the editor is ready, the action telling them apart.
     */
    fun addPostOperation(operation: Runnable, action: Int)

    fun changeToolbarView(tool: BaseTool?)

    fun changeToolbarView(tool: BaseTool?, count: Int)

    fun disableScroll()

    fun enableScroll()

    fun isOperationsUnavailable(tool: BaseTool?): Boolean

    fun needToChangeToolbarOnFocusLost(): Boolean

    fun nextPage()

    fun previousPage()

    fun onCheckMarkUpdate(tool: BaseTool, status: Boolean)

    fun onFillableToolUnfocused()

    fun openSubComponent(intent: Intent, requestCode: Int)

    fun openSubComponent(dialog: DialogFragment)

    fun saveToolsDefaults(defaultsContainer: Snapshotable.Snapshot)

    fun scrollToPageAndFocusTool(tool: BaseTool)

    fun sendOperation(message: NewMessage)

    fun setCurrentZoom(value: Float)

    fun showOfflineDialog()

    fun updateBars(focusedTool: BaseTool)

    fun updateNextPrevToolButtons(hasPrevious: Boolean, hasNext: Boolean)

    /**
     * A toolbar menu opened at the given item; the toolbar scrolls to it.
     */
    fun onOpen(menuItemId: Int)

    /**
     * The open toolbar menu closed; the toolbar scrolls back to its start.
     */
    fun onClose()
}
