/*
 * Turns raw touches on the editor overlay into tool selection, dragging, resizing, freehand
 * drawing and tap-to-create. onInterceptTouch sees each gesture first and sets one of three flags:
 * isSelecting when a down on the current tool starts a resize, isDragging when a move on it passes
 * the touch slop, or isDrawing when a drawing toolbar item is active. onTouchEvent acts on
 * whichever flag is set and creates and feeds drawTool while drawing. On up or cancel it clears
 * the flags, and an up with none set goes to onToolTap. All changes to tools go through the
 * EditorHost.
 */
package app.editor.overlay

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.editor.helpers.ResizeController
import app.ui3.isTouchInside
import app.ui3.moveToolWithinOverlay
import app.ui3.scaleEventToPage
import com.dratavo.editor.widget.widget.newtool.ArtTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.WriteTool
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import toolbar2.ToolType

class OverlayTouchHandler(
    private val context: Context,
    private val host: EditorHost
) {
    /**
     * Source of the scaled touch slop that tells a drag from a tap.
     */
    private val viewConfig = ViewConfiguration.get(context)

    /**
     * Gesture flags are set in onInterceptTouch and cleared on up or cancel in onTouchEvent.
     */
    private var isDrawing = false
    private var isDragging = false
    private var isSelecting = false

    /**
     * Tool being drawn in the current gesture; it is created on the first drawing move and cleared
     * on up or cancel.
     */
    private var drawTool: BaseTool? = null

    /**
     * Down position inside the current tool, used both for the slop test and to compute
     * toolOffset.
     */
    private val downPoint = FloatArray(2)
    /**
     * Offset from the tool view's top-left corner to the finger, so a drag moves the view without
     * jumping to the touch point.
     */
    private val toolOffset = FloatArray(2)

    /**
     * Created on first use; tracks the resize started by a down inside the current tool.
     */
    private val tracker by lazy { ResizeController() }

    @Suppress("NestedBlockDepth")
    fun onInterceptTouch(ev: MotionEvent, defaultResult: Boolean): Boolean {
        // Clamps the event into the overlay, e.g. x = -5 becomes 0 and x = 1100 on a 1000-wide
        // overlay becomes 1000.
        ev.setLocation(
            max(0f, min(ev.x, host.overlayWidth.toFloat())),
            max(0f, min(ev.y, host.overlayHeight.toFloat()))
        )

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val tool = host.currentTool
                // A down on the selected tool records the down point and is left to the children
                // (false); isSelecting is whatever beginResize reports for this point.
                if (tool != null && tool.isTouchInside(ev)) {
                    host.disableScroll()
                    downPoint[0] = ev.x
                    downPoint[1] = ev.y
                    isSelecting = tracker.beginResize(host.currentTool, ev.x, ev.y, host.overlayWidth, host.overlayHeight)
                    return false
                }
                // Any other down is intercepted, and with a drawing toolbar item active it also
                // starts a drawing gesture.
                if (host.currentToolbarIem?.isDrawingTool == true) {
                    isDrawing = true
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val touchDelta = viewConfig.scaledTouchSlop.toFloat()
                // A drag starts once the finger leaves the slop square on either axis, e.g. with
                // slop 8 a down at (100,100) and a move to (105,110) drags because dy is 10;
                // fillable tools are never dragged.
                val move = !host.currentTool!!.isFillable &&
                    (abs(ev.x - downPoint[0]) > touchDelta || abs(ev.y - downPoint[1]) > touchDelta)
                isDragging = move
                if (move) {
                    // The grab offset is taken from the recorded down point, not from the current
                    // move.
                    toolOffset[0] = downPoint[0] - host.currentTool!!.view.x
                    toolOffset[1] = downPoint[1] - host.currentTool!!.view.y
                }
                host.disableScroll()
                // Returning true takes the gesture from the tool's view once a drag starts.
                return isDragging
            }

            // Ends a resize that finished without this layout taking over the gesture.
            MotionEvent.ACTION_UP -> if (isSelecting) {
                isSelecting = false
                tracker.reset()
            }
            else -> Unit
        }
        return defaultResult
    }

    @Suppress("NestedBlockDepth")
    fun onTouchEvent(event: MotionEvent, defaultResult: Boolean): Boolean {
        // A down while a gesture is already flagged is consumed without starting anything new.
        if (event.action == MotionEvent.ACTION_DOWN && (isDrawing || isDragging || isSelecting)) {
            return true
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            // Resize takes priority over drag, and drag over drawing, if more than one flag is
            // set.
            when {
                isSelecting -> {
                    host.disableScroll()
                    tracker.resize(event.x, event.y)
                    return true
                }
                isDragging -> {
                    host.disableScroll()
                    host.dismissToolbar()
                    // The toolbar is hidden during the drag, and the view keeps toolOffset between
                    // itself and the finger as it moves.
                    host.currentTool?.moveToolWithinOverlay(event, toolOffset)
                    return true
                }
                isDrawing -> {
                    // Moves are clamped again so strokes stay inside the overlay.
                    event.setLocation(
                        max(0f, min(event.x, host.overlayWidth.toFloat())),
                        max(0f, min(event.y, host.overlayHeight.toFloat()))
                    )
                    // The first drawing move creates drawTool; every later move only extends its
                    // stroke with addEndPoint.
                    when (drawTool) {
                        null -> {
                            host.disableScroll()
                            isDrawing = true
                            // The host supplies the tool for this event; an ArtTool is added
                            // without taking focus and starts its stroke at this point.
                            drawTool = host.findTool(event)
                            if (drawTool is ArtTool) {
                                (drawTool as ArtTool).isDrawing = true
                                if (drawTool is HighlightTool && drawTool!!.type == "write") {
                                    (drawTool as PenTool).setWriteTool(true)
                                }
                                host.addTool(drawTool!!, false)
                                (drawTool as ArtTool).touchStart(
                                    event.x,
                                    event.y,
                                    context,
                                    host.overlayWidth,
                                    host.overlayHeight
                                )
                            }
                            return true
                        }
                        else -> {
                            (drawTool as ArtTool).addEndPoint(event.x, event.y)
                            return true
                        }
                    }
                }
            }
        }

        // Scrolling is restored on both up and cancel.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            host.enableScroll()
            // An up with no gesture flag set is a tap, which selects or creates a tool.
            if (event.action == MotionEvent.ACTION_UP && !isDrawing && !isDragging && !isSelecting) {
                // The tap is passed on unscaled, since applyPageScale is false, and sub-toolbar
                // mode comes from host.isL2FOrS2S().
                onToolTap(event, applyPageScale = false, isSubToolbarItem = host.isL2FOrS2S())
            }

            // isDrawing is cleared here, but drawTool is still set for a stroke in progress and is
            // finished below.
            isDrawing = false
            if (isSelecting) {
                isSelecting = false
                tracker.reset()
            }

            when {
                // A drag ends by hiding the overlay and consuming the up.
                isDragging -> {
                    isDragging = false
                    host.hideOverlay()
                    return true
                }
                // A finished stroke ends at the lift point; only a WriteTool stays in drawing
                // state, and the tool takes focus.
                drawTool != null -> {
                    with(drawTool as ArtTool) {
                        finishDraw(event.x, event.y)
                        this.isDrawing = drawTool is WriteTool
                        requestFocus()
                    }
                    drawTool = null
                }
            }
        }
        return defaultResult
    }

    /**
     * Selects the tool under a tap, or creates one for the current toolbar item when none is
     * selected. Returns false only for a tap outside the overlay or a signature tapped while
     * offline; every other path consumes the tap.
     */
    @Suppress("ReturnCount", "NestedBlockDepth")
    fun onToolTap(
        ev: MotionEvent,
        applyPageScale: Boolean,
        isSubToolbarItem: Boolean
    ): Boolean {
        // While operations are unavailable, the tap is consumed and ignored.
        if (host.isOperationsUnavailable(null)) {
            return true
        }

        // Only when asked, the event is scaled into page coordinates before the bounds check.
        if (applyPageScale) {
            scaleEventToPage(ev)
        }

        if (ev.x < 0 || ev.y < 0 || ev.x > host.overlayWidth || ev.y > host.overlayHeight) {
            return false
        }

        // find tool or create new tool
        val existingTool = host.findToolForEvent(ev, true)
        var toolSelected = false
        // In sub-toolbar mode, only tools that pass canBeUsedInS2SAndL2F can be picked; otherwise
        // the tap counts as hitting nothing.
        if (existingTool != null && (!isSubToolbarItem || existingTool.canBeUsedInS2SAndL2F())) {
            host.currentTool?.let {
                // A non-fillable tool can't be selected while a fillable one is selected.
                if (it.isFillable && !existingTool.isFillable) {
                    host.resetTools()
                    return true
                }
            }

            // Signature tools cannot be selected offline.
            if (!host.isOnline && existingTool.isSignatureTool) {
                host.showOfflineDialog()
                return false
            }

            existingTool.requestFocus()
            // Selecting a fillable checkmark also toggles it.
            if (existingTool is CheckmarkTool && existingTool.isFillable) {
                existingTool.isChecked = !existingTool.isChecked
            }
            host.clearSelection()
            toolSelected = true
        }

        // A tap that selects nothing while a tool is active only deselects: resetTools for a
        // fillable tool, cancelSelection otherwise.
        host.currentTool?.let { currentTool ->
            if (!toolSelected) {
                if (currentTool.isFillable) {
                    host.resetTools()
                    return true
                }
                host.cancelSelection()
                return true
            }
        }

        // With no tool selected, the toolbar item decides: drawing items wait for moves, signature
        // and image go to host.handleTouch, and any other item gets a new tool added with focus,
        // with TextTools first given default content. With no toolbar item, nothing happens.
        host.currentTool ?: run {
            host.currentToolbarIem?.run {
                if (isDrawingTool) {
                    return true
                }

                if (this == ToolType.TOOL_SIGN || this == ToolType.TOOL_IMAGE) {
                    host.handleTouch(ev)
                    return true
                }

                host.findTool(ev)?.let {
                    if (it is TextTool) {
                        it.createDefaultContent()
                    }
                    host.addTool(it, true)
                }
                return true
            }
        }
        return true
    }
}
