/*
 * A single global-layout listener on the activity's decor view measures the keyboard on every
 * layout pass, storing its height in keyBoardHeight, which every other method reads. When the
 * keyboard goes from closed to open, the height minus the navigation bar is posted to the
 * listener. When it goes from open to closed, the page shift is undone and onClose is sent. While
 * the keyboard stays open, the shift first follows changes in the text's height; then, if the
 * focused text tool's bottom lies below the keyboard's top edge, the page's parent is raised
 * further. attach must run first, since it sets overlay and activityView.
 */
package app.ui3

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.editor.overlay.PageToolLayout
import app.ui2.KeyboardUtils
import app.zoom.ZoomSettings
import com.dratavo.common_uses.AppUtils
import com.dratavo.editor.activity.EditorToolsView
import com.dratavo.editor.widget.pagelayout.PageLayout
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.R
import kotlin.math.roundToInt

/**
 * Extra shift added on top of the computed offset; PADDING (50 * 8 = 400) is used instead for
 * fillable tools that have a text prompt.
 */
private const val SMALL_PADDING = 50
private const val PADDING = SMALL_PADDING * 8

/**
 * Moves a page up while the keyboard covers the focused text tool of its overlay, and tells the
 * editor screen the keyboard height when the keyboard opens and when it closes.
 */
class OverlayPositioner {
    /**
     * Receives onOpen and onClose; while it is null, both reports are dropped.
     */
    private var listener: EditorToolsView? = null

    /**
     * Reused on each pass and filled by getWindowVisibleDisplayFrame.
     */
    private val r = Rect()
    /**
     * The focused tool's screen position is written only by isViewUnderKeyboard and also read by
     * moveUp and checkKeyboardOverlap. checkKeyboardOverlap runs before isViewUnderKeyboard in a
     * pass, so it sees the previous pass's position.
     */
    private val viewLocation = intArrayOf(0, 0)
    private var overlay: PageToolLayout? = null
    private var activityView: View? = null
    /**
     * Non-null exactly while attached; attach uses it to avoid registering a second listener.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Zoomed text height in pixels as of the last moveUp or checkKeyboardOverlap; it is the
     * baseline for the next height difference.
     */
    private var heightOfText: Int = 0
    /**
     * Keyboard state from the previous pass, so open and close are each reported only on a change.
     */
    private var wasOpened: Boolean = false
    private var keyBoardHeight: Int = 0

    fun setListener(listener: EditorToolsView) {
        this.listener = listener
    }

    /**
     * Follows the keyboard for this overlay; attaching again only changes the overlay followed.
     */
    fun attach(layout: PageToolLayout) {
        // Set before the guard, so a repeated attach switches the followed overlay while keeping
        // the one listener.
        overlay = layout
        if (keyboardListener != null) {
            return
        }
        // When no Activity is found, activityView stays null; the listener is then added nowhere,
        // and isKeyboardOpen returns false.
        activityView = getActivity(layout)?.window?.decorView
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // isKeyboardOpen has side effects (it measures, reports and adjusts), and && runs
            // isViewUnderKeyboard only once the keyboard is open.
            if (isKeyboardOpen() && isViewUnderKeyboard()) {
                moveUp()
            }
        }
        keyboardListener = globalLayoutListener
        activityView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Stops following the keyboard; with saveAll the page is also put back where it was.
     */
    fun detach(saveAll: Boolean) {
        keyboardListener?.let {
            activityView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardListener = null
        if (saveAll) {
            reset()
        }
    }

    fun handleOpen() {
        // Does nothing unless the overlay currently has a ViewGroup parent.
        val rootView = overlay?.parent as? ViewGroup ?: return
        // give the layout time to settle before reporting the keyboard height
        rootView.postDelayed({
            // keyBoardHeight is read when the delayed task runs, so the latest measured height is
            // reported. For example, 900 with a 120 navigation bar reports 780.
            listener?.onOpen(keyBoardHeight - AppUtils.getNavigationBarHeight(rootView.context))
        }, 150L)
    }

    fun handleClose() {
        listener?.onClose()
    }

    /**
     * Puts the page back at its place, moving its pivot by the shift it had.
     */
    fun reset() {
        // Only a PageLayout parent is restored; any other parent leaves the shift in place.
        val parent = overlay?.parent as? PageLayout ?: return
        // The shift is divided by the zoom and its sign is dropped. For example, pivotY 500,
        // translationY -300 and zoom 1.5 give a new pivot of 700.
        parent.setVerticalPivot(parent.pivotY + Math.abs(parent.translationY / currentZoom()))
        parent.translationY = 0f
        parent.requestLayout()
    }

    private fun isKeyboardOpen(): Boolean {
        val activityView = activityView ?: return false
        activityView.getWindowVisibleDisplayFrame(r)
        // For example, a root height of 2400 and a visible bottom of 1500 give 900, which is above
        // the 360 threshold, so the keyboard counts as shown.
        keyBoardHeight = activityView.rootView.height - r.bottom
        // The keyboard counts as open when it hides more than 15% of the root height.
        val isShown = keyBoardHeight > activityView.rootView.height * 0.15
        KeyboardUtils.isKeyboardVisible = isShown
        // With no change, an open keyboard only re-checks the text height; a closed one does
        // nothing.
        if (isShown == wasOpened) {
            if (isShown) {
                checkKeyboardOverlap()
            }
        } else {
            wasOpened = isShown
            if (isShown) {
                handleOpen()
            } else {
                // The page is put back before onClose is reported.
                reset()
                handleClose()
            }
        }
        return isShown
    }

    private fun currentZoom(): Float {
        val zoomSettings: ZoomSettings.Companion = ZoomSettings.Companion
        return zoomSettings.instance.zoom
    }

    /**
     * Only text tools are followed; with any other current tool, every move is skipped.
     */
    private fun focusedTextTool(): AbstractTextTool? = overlay?.currentTool as? AbstractTextTool

    private fun isViewUnderKeyboard(): Boolean {
        val tool = focusedTextTool() ?: return false
        val rootView = overlay?.parent as? ViewGroup ?: return false
        val anchorView = tool.view ?: return false
        anchorView.getLocationOnScreen(viewLocation)
        // The bottom toolbar; when it is absent, its height counts as 0.
        val bottomView = activityView!!.findViewById<View>(R.id.bottom_ab_tv)
        val bottomViewHeight = bottomView?.height ?: 0
        val anchorViewBottom = viewLocation[1] + anchorView.paddingTop + tool.heightOfMultiLineText

        // The visible limit is the root height minus the keyboard, navigation bar, status bar and
        // toolbar. For example, 2400 - 900 - 120 - 60 - 150 = 1170, so a text bottom at 1300
        // counts as under the keyboard.
        return (anchorViewBottom > (activityView!!.rootView.height - keyBoardHeight - AppUtils.getNavigationBarHeight(rootView.context)
                - AppUtils.getStatusBarHeight(rootView.context) - bottomViewHeight))
    }

    /**
     * Unwraps the ContextWrapper chain until an Activity is found, and returns null if the chain
     * ends without one.
     */
    private fun getActivity(layout: PageToolLayout): Activity? {
        var context = layout.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun moveUp() {
        val overlay = overlay ?: return
        val tool = focusedTextTool() ?: return
        val rootView = overlay.parent as? ViewGroup ?: return
        val anchorView = tool.view
        val rootViewHeight: Int = this.activityView!!.rootView.height

        heightOfText = (tool.heightOfMultiLineText * currentZoom()).roundToInt()
        // The whole keyboard height is the default, used when the text's bottom reaches the
        // overlay's height.
        var offset = keyBoardHeight

        if ((tool.y + heightOfText + anchorView.paddingTop) < overlay.correctHeight) {
            val top = rootViewHeight - keyBoardHeight - AppUtils.getNavigationBarHeight(rootView.context)
            // Otherwise the offset is the distance from the keyboard's top to the text's bottom.
            // For example, top = 2400 - 900 - 120 = 1380, and bottom 1300 + 200 + 10 = 1510 gives
            // 130; SMALL_PADDING then makes it 180. abs keeps the move upward.
            offset = Math.abs(top - (viewLocation[1] + heightOfText + anchorView.paddingTop))
        }

        if (tool.isFillable && tool.hasTextPrompt()) {
            offset += PADDING
        } else {
            offset += SMALL_PADDING
        }
        // Subtracted from the current value, so raises add up until reset sets the value to 0.
        rootView.translationY = rootView.translationY - offset
    }

    private fun checkKeyboardOverlap() {
        val overlay = overlay ?: return
        val tool = focusedTextTool() ?: return
        val rootView = overlay.parent as? ViewGroup ?: return
        val newMovementY = (tool.heightOfMultiLineText * currentZoom()).roundToInt().toFloat()
        // Positive when the text got shorter since the last pass, negative when it grew; the page
        // shifts by this difference.
        val heightChange = (heightOfText - newMovementY)
        // True when the text's bottom reaches or passes the overlay's correct height.
        val isUnscrollable = overlay.correctHeight <= (tool.y + tool.view.paddingTop + newMovementY).roundToInt()
        val isCovered = activityView!!.rootView.height - keyBoardHeight - AppUtils.getNavigationBarHeight(rootView.context) < ((viewLocation[1] + tool.view.paddingTop + newMovementY).roundToInt())
        // For example, text growing from 200 to 260 gives a change of -60, which raises the page
        // by 60.
        if (heightChange != 0f && !isUnscrollable && isCovered) {
            rootView.translationY = rootView.translationY + heightChange
        }
        // The baseline is updated even when no shift was applied.
        heightOfText = newMovementY.roundToInt()
    }
}
