/*
 * Keeps the text tool that anchorView points to visible above the soft keyboard by shifting the
 * overlay's parent view upward through translationY. A global layout listener on the activity's
 * decor view measures the keyboard on every layout pass. When the keyboard opens, the height
 * provider is told the height after a delay. While it stays open, the lift follows changes in text
 * height. When it closes, the translation is cleared and the provider is told.
 * registerForKeyboardEvent must run first because it sets overlay and rootView, and anchorView's
 * tag is cast to AbstractTextTool.
 */
package com.dratavo.editor.utils

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.dratavo.common_uses.Utils
import com.dratavo.common_uses.utils.KeyboardUtils
import com.dratavo.editor.widget.overlaylayout.OverlayView
import com.dratavo.editor.widget.pagelayout.PageLayout
import com.dratavo.editor.widget.pagelayout.ZoomHolder
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.R
import kotlin.math.roundToInt

/**
 * Extra lift in pixels added after the offset computed in moveUp; PADDING (400) applies to
 * fillable tools with a text prompt.
 */
private const val SMALL_PADDING = 50
private const val PADDING = SMALL_PADDING * 8

class EditorKeyboardManager {
    lateinit var keyboardHeightProvider: KeyboardHeightProvider
    lateinit var anchorView: View

    /**
     * Reused buffers for the visible display frame and the anchor's screen position; the
     * viewLocation that isViewUnderKeyboard fills is read again by moveUp and
     * checkKeyboardOverlap.
     */
    private val r = Rect()
    private val viewLocation = intArrayOf(0, 0)
    private lateinit var overlay: OverlayView
    private lateinit var rootView: ViewGroup
    private lateinit var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener
    private var activityView: View? = null
    private var isMovedUp: Boolean = false
    /**
     * Scaled text height last used for the lift, so checkKeyboardOverlap shifts only by the
     * difference.
     */
    private var heightOfText: Int = 0
    /**
     * Keyboard state from the previous layout pass; open and close handling runs only when it
     * flips.
     */
    private var wasOpened: Boolean = false
    private var keyBoardHeight: Int = 0
    private var disabled: Boolean = false

    fun registerForKeyboardEvent(view: OverlayView) {
        disabled = false
        overlay = view
        rootView = view.parent as ViewGroup
        activityView = getActivity()?.window?.decorView
        // isKeyboardOpen runs first and updates keyBoardHeight, which isViewUnderKeyboard needs;
        // because of &&, the position check is skipped while closed.
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (!disabled) {
                if (isKeyboardOpen() && isViewUnderKeyboard()) {
                    moveUp()
                }
            }
        }
        activityView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }


    fun unregisterForKeyboardEvent() {
        // Set first so that a layout pass already queued does nothing.
        disabled = true
        if (this::keyboardListener.isInitialized) {
            overlay.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        }
    }

    private fun isKeyboardOpen(): Boolean {
        val activityView = activityView ?: return false
        activityView.getWindowVisibleDisplayFrame(r)
        // The keyboard height is the part of the root view below the visible frame; e.g. root 2000
        // px and frame bottom 1300 give 700, which is above the 15% threshold of 300, so the
        // keyboard counts as open.
        keyBoardHeight = this.activityView!!.rootView.height - r.bottom
        val isShown = keyBoardHeight > this.activityView!!.rootView.height * 0.15
        KeyboardUtils.isKeyboardVisible = isShown
        // If the state is unchanged and open, only text growth is tracked; a flip to open reports
        // the height, and a flip to closed restores the layout.
        if (isShown == wasOpened) {
            if (isShown) {
                checkKeyboardOverlap()
            }
        } else {
            wasOpened = isShown
            if (isShown) {
                if (this::keyboardHeightProvider.isInitialized) {
                    onOpen()
                }
            } else {
                setToDefault()
            }
        }
        return isShown
    }

    fun onOpen() {
        // give the layout time to settle before reporting the keyboard height
        rootView.postDelayed({
            // The navigation bar is subtracted because the measured gap includes it.
            keyboardHeightProvider.onOpen(keyBoardHeight - Utils.getNavigationBarHeight(rootView.context))
        }, 150L)
    }


    fun onClose() = keyboardHeightProvider.onClose()

    private fun isViewUnderKeyboard(): Boolean {
        if (!this::anchorView.isInitialized) {
            return false
        }
        anchorView.getLocationOnScreen(viewLocation)
        val bottomView = activityView!!.findViewById<View>(R.id.bottom_ab_tv)
        val bottomViewHeight = bottomView?.height ?: 0
        // The text bottom is the anchor's screen top plus padding plus the unscaled multi-line
        // height, compared with the space left above the keyboard, the system bars and the bottom
        // bar.
        val anchorViewBottom = viewLocation[1] + anchorView.paddingTop + (anchorView.tag as AbstractTextTool).heightOfMultiLineText

        return (anchorViewBottom > (activityView!!.rootView.height - keyBoardHeight - Utils.getNavigationBarHeight(rootView.context)
                - Utils.getStatusBarHeight(rootView.context) - bottomViewHeight))
    }

    private fun getActivity(): Activity? {
        var context = overlay.context
        // Unwraps base contexts because the view's context may wrap the Activity.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun moveUp() {
        val rootViewHeight: Int = this.activityView!!.rootView.height

        //recalculate offset by height after resize
        val tag = anchorView.tag as AbstractTextTool

        //multiline
        heightOfText = (tag.heightOfMultiLineText * ZoomHolder.instance.currentZoom).roundToInt()
        var offset = keyBoardHeight

        // If the text ends inside the overlay, lift just enough to bring its bottom to the
        // keyboard top; e.g. top 1200 and text bottom 1350 give 150, plus 50 padding. Otherwise
        // the full keyboard height is used.
        if ((tag.y + heightOfText + anchorView.paddingTop) < overlay.correctHeight) {
            val top = rootViewHeight - keyBoardHeight - Utils.getNavigationBarHeight(rootView.context)
            offset = Math.abs(top - (viewLocation[1] + heightOfText + anchorView.paddingTop))
        }

        if (tag.isFillable && tag.hasTextPrompt()) {
            offset += PADDING
        } else {
            offset += SMALL_PADDING
        }
        // Subtracts from the current translation, so repeated calls add up.
        rootView.translationY = rootView.translationY - offset
        isMovedUp = true
    }

    private fun checkKeyboardOverlap() {
        if (!this::anchorView.isInitialized) {
            return
        }
        val newMovementY: Float
        val tag = anchorView.tag as AbstractTextTool
        newMovementY = (tag.heightOfMultiLineText * ZoomHolder.instance.currentZoom).roundToInt().toFloat()
        // Old minus new scaled height; text growing from 100 to 140 gives -40, which moves the
        // root up 40 px.
        val l = (heightOfText - newMovementY)
        // No shift happens when the text already reaches the overlay's bottom or its bottom is not
        // under the keyboard.
        val isUnscrollable = overlay.correctHeight <= (tag.y + tag.view.paddingTop + newMovementY).roundToInt()
        val isCovered = activityView!!.rootView.height - keyBoardHeight - Utils.getNavigationBarHeight(rootView.context) < ((viewLocation[1] + tag.view.paddingTop + newMovementY).roundToInt())
        if (l != 0f && !isUnscrollable && isCovered) {
            rootView.translationY = rootView.translationY + l
        }
        // Stored even when no shift is applied, so the next comparison starts from the current
        // height.
        heightOfText = newMovementY.roundToInt()
    }

    private fun setToDefault() {
        val parent = overlay.parent as PageLayout
        // Hands the undone lift, divided by zoom, to the page layout as a pivot move before the
        // translation is cleared.
        parent.onMoveY(parent.pivotY + Math.abs(rootView.translationY / ZoomHolder.instance.currentZoom))
        rootView.translationY = 0f
        rootView.requestLayout()
        isMovedUp = false
        if (this::keyboardHeightProvider.isInitialized) {
            keyboardHeightProvider.onClose()
        }
    }

    /**
     * Receives the keyboard height without the navigation bar after opening, and a call on close.
     */
    interface KeyboardHeightProvider {
        fun onOpen(height: Int)
        fun onClose()
    }
}
