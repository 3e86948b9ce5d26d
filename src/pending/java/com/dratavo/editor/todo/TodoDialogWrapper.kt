package com.dratavo.editor.todo

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Point
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.dratavo.common_uses.Utils
import com.dratavo.editor.TodoClickListener
import android.animation.AnimatorListenerAdapter
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.R

/**
 * Duration in milliseconds, used for both the slide-in and the slide-out.
 */
const val DURATION_ANIMATION_VERSION_LIST = 400
class TodoDialogWrapper {
    private var todoDialog: TodoDialog? = null
    private var todoContainerAnimator: ObjectAnimator? = null
    var isTodoShowing = false

    fun show(activity: AppCompatActivity, pagesComponentController: PagesComponentController) {
        if (isTodoShowing) {
            hide(activity)
            return
        }

        isTodoShowing = true

        // Android runs onAnimationEnd on cancel, so a pending slide-out removes its view and
        // clears the button here. That happens before the button is reselected below.
        todoContainerAnimator?.cancel()

        val todoButton = activity.findViewById<View>(R.id.editor_toolbar_todo)
        todoButton?.isSelected = true

        val isLargeLayout = activity.resources.getBoolean(R.bool.large_screen)

        if (isLargeLayout) {
            val container = activity.findViewById<RelativeLayout>(R.id.right_drawer2)
            val todo = TodoView(activity).also {
                // hide finds the panel again through this id.
                it.id = R.id.todo_view
            }
            todo.setListener(object : TodoClickListener {
                override fun onSelect(tool: Tool) {
                    hide(activity)
                    // The panel is hidden before navigating to the chosen tool.
                    pagesComponentController.goToTool(tool)
                }

                override fun close() {
                    hide(activity)
                }
            })

            container?.addView(todo)

            val width = Utils.getDisplaySize(activity).x.toFloat()

            // The panel slides in from the right edge until it covers 30% of the width. For
            // example, a width of 1080 gives x from 1080 to 756.
            val animator = ObjectAnimator.ofFloat(todo, "x", width, width - width * 0.3f)
            animator.duration = DURATION_ANIMATION_VERSION_LIST.toLong()
            animator.start()
        } else {
            todoDialog = TodoDialog()
            todoDialog?.show(activity.supportFragmentManager, "TODO")
            todoDialog?.setCloseListener {
                hide(activity)
            }
        }
    }

    fun hide(activity: AppCompatActivity) {
        // Guard that makes repeated hide calls harmless.
        if (!isTodoShowing) return

        isTodoShowing = false

        val todoButton = activity.findViewById<View>(R.id.editor_toolbar_todo)
        todoButton?.isSelected = false

        if (todoDialog != null) {
            todoDialog?.dismissAllowingStateLoss()
        } else {
            // If no panel view is present there is nothing to animate, but the flag and the button
            // are already reset.
            val view = activity.findViewById<TodoView>(R.id.todo_view) ?: return
            val container = activity.findViewById<RelativeLayout>(R.id.right_drawer2)

            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            // The slide starts from the view's current x, so a half-finished slide-in reverses
            // smoothly off the right edge.
            todoContainerAnimator = ObjectAnimator.ofFloat(view, "x", view.x, size.x.toFloat())
            todoContainerAnimator?.duration = DURATION_ANIMATION_VERSION_LIST.toLong()
            todoContainerAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is removed only after it is off-screen, so it stays visible while
                    // it slides.
                    container?.removeView(view)
                    activity.findViewById<View>(R.id.editor_toolbar_todo)?.isSelected = false
                }
            })
            todoContainerAnimator?.start()
        }
    }
}
