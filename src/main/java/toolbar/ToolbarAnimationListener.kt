/*
 * Applies the tool's settings to its toolbar view only when the queued transition animation
 * starts, using the tool type's applyTool with the controller's activity.
 */
package toolbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dratavo.editor.widget.widget.newtool.BaseTool
import toolbar2.ToolType

class ToolbarAnimationListener(
    private val toolType: ToolType,
    private val controller: ToolbarController,
    private val tool: BaseTool
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        toolType.applyTool(controller.activity, tool)
    }
}
