/*
 * Declares what editor components may ask of the screen that hosts them, such as switching the
 * toolbar, scrolling, moving between pages, sending messages, opening dialogs or activities, and
 * queuing post operations. It extends KeyboardHeightProvider, so every host also supplies keyboard
 * height. The interface holds only signatures and leaves all behavior to implementers.
 */
package com.dratavo.editor.activity

import android.content.Intent
import android.graphics.Point

import androidx.fragment.app.DialogFragment

import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.tools.DefaultsSetting
import com.dratavo.editor.toolbar.ToolbarItem
import com.dratavo.editor.utils.EditorKeyboardManager
import com.dratavo.editor.widget.widget.newtool.Tool

interface DocumentActivityHost : EditorKeyboardManager.KeyboardHeightProvider {
    val isSignOnly: Boolean

    val tools: List<Tool>

    val userId_2: String

    val currentItem: ToolbarItem

    val isOnline: Boolean

    val overlaySizes: Point

    fun changeToolbarView(tool: Tool)

    fun changeToolbarView()

    fun setDefaultToolbarItem()

    var toolbarAnimationEnabled: Boolean

    fun updateBars(focusedTool: Tool)

    /**
     * The priority is handed to the implementer, which decides how it orders queued runnables.
     */
    fun addPostOperation(operation: Runnable, priority: Int)

    fun onCheckMarkUpdate(tool: Tool, isChecked: Boolean)

    fun updateNextPrevToolButtons(prevEnabled: Boolean, nextEnabled: Boolean)

    /**
     * This overload of changeToolbarView also takes a default toolbar index.
     */
    fun changeToolbarView(tool: Tool, defaultToolbarIndex: Int)

    fun openSubComponent(dialog: DialogFragment)

    fun openSubComponent(intent: Intent, requestCode: Int)

    fun sendOperation(message: NewMessage)

    fun hideTodo()

    fun disableScroll()

    fun enableScroll()

    fun previousPage()

    fun nextPage()

    fun showOfflineDialog()

    fun needToChangeToolbarOnFocusLost(): Boolean

    fun saveToolsDefaults(defaultsContainer: DefaultsSetting.DefaultsContainer)

    fun scrollToPageAndFocusTool(tool: Tool)

    /**
     * The tool is nullable, so implementers must handle a null argument.
     */
    fun isOperationsUnavailable(tool: Tool?): Boolean
}
