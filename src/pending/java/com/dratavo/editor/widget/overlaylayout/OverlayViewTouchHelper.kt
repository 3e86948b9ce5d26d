/*
 * Turns overlay touches into tool actions: resizing or moving the focused tool, drawing a stroke
 * with a drag-to-draw toolbar item, or a tap that focuses, toggles or creates a tool.
 * onInterceptTouchEvent decides on ACTION_DOWN whether the gesture targets the focused tool or
 * starts drawing. onTouchEvent then acts on the flags isToolResizing, isToolMoving and
 * isToolDrawing, and clears them on up or cancel. The host passes in the superclass result, which
 * is returned when no gesture applies.
 */
package com.dratavo.editor.widget.overlaylayout

import android.content.Context
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ViewConfiguration

import com.dratavo.editor.toolbar.ToolbarItem
import com.dratavo.editor.utils.checkTap
import com.dratavo.editor.utils.interpretEvent
import com.dratavo.editor.utils.move
import com.dratavo.editor.widget.widget.ToolResizeHelper
import com.dratavo.editor.widget.widget.newtool.ArtTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.editor.widget.widget.newtool.WriteTool

class OverlayViewTouchHelper(
        private val context: Context,
        private val overlayViewHost: OverlayViewHost
) {
    private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
    /**
     * Down position, as x then y, of a gesture that began on the focused tool; used for the touch
     * slop test.
     */
    private val startTouchPoints = FloatArray(2)
    /**
     * Offset from the tool view's position to the down point, passed to move(); e.g. down at
     * (120,80) on a view at (100,50) gives (20,30).
     */
    private val deltaTouchPoints = FloatArray(2)
    private val toolResizeHelper: ToolResizeHelper by lazy { ToolResizeHelper() }
    private var isToolDrawing: Boolean = false
    private var isToolResizing: Boolean = false
    private var isToolMoving: Boolean = false

    /**
     * Tool built for the current stroke; null between strokes, set on the first drawing move and
     * reset on up or cancel.
     */
    private var artTool: Tool? = null

    fun onTouchEvent(event: MotionEvent, superResult: Boolean): Boolean {

        // A down arriving while any gesture flag is still set is consumed with no other handling.
        if (event.action == ACTION_DOWN && (isToolDrawing || isToolMoving || isToolResizing)) {
            return true
        }

        if (event.action == ACTION_MOVE) {

            // Resizing takes priority over moving, and moving over drawing.
            if (isToolResizing) {
                overlayViewHost.disableScroll()
                toolResizeHelper.onActionMove(event.x, event.y)
                return true
            } else if (isToolMoving) {
                overlayViewHost.disableScroll()
                overlayViewHost.hideKeyboardForMoveEvent()
                overlayViewHost.currentTool?.let {
                    move(it, event, deltaTouchPoints)
                }
                return true
            } else if (isToolDrawing) {
                // Clamped to the overlay; e.g. on a 400-wide overlay x = -5 becomes 0 and x = 450
                // becomes 400.
                val x = Math.max(0F, Math.min(event.x, overlayViewHost.overlayWidth.toFloat()))
                val y = Math.max(0F, Math.min(event.y, overlayViewHost.overlayHeight.toFloat()))
                event.setLocation(x, y)
                // The first move of a stroke builds and starts the tool at the clamped point;
                // later moves only add end points.
                if (artTool == null) {
                    overlayViewHost.disableScroll()
                    isToolDrawing = true
                    artTool = overlayViewHost.buildToolByToolbarIem(event)

                    if (artTool is ArtTool) {
                        (artTool as ArtTool).setDrawing(true)
                        if (artTool is HighlightTool) {
                            if ((artTool as HighlightTool).type == "write") {
                                (artTool as PenTool).setWriteTool(true)
                            }
                        }
                        // Added without focus; focus is requested only when the stroke finishes.
                        overlayViewHost.addTool(artTool!!, false)
                        (artTool as ArtTool).touchStart(event.x, event.y, context, overlayViewHost.overlayWidth, overlayViewHost.overlayHeight)
                    }
                    return true
                } else {
                    // If the build returned null, artTool stays null and the next move tries to
                    // build again.
                    if (artTool != null) {
                        (artTool as ArtTool).addEndPoint(event.x, event.y)
                        return true
                    }
                }
            }
        }

        if ((event.action == ACTION_UP || event.action == ACTION_CANCEL)) {
            // Scroll is re-enabled on every up or cancel, whatever the gesture was.
            overlayViewHost.enableScroll()

            // An up with no active gesture counts as a tap; interpret = false makes singleTap use
            // the event's coordinates unchanged.
            if (event.action == ACTION_UP && !isToolDrawing && !isToolMoving && !isToolResizing) {
                singleTap(event, interpret = false)
            }

            isToolDrawing = false
            if (isToolResizing) {
                isToolResizing = false
                toolResizeHelper.onActionUp()
            }

            // A finished move returns here, before any stroke handling.
            if (isToolMoving) {
                isToolMoving = false
                overlayViewHost.showKeyboardAfterMoveEventIfNecessary()
                return true
            }

            // The stroke is finished at the up point, stays in drawing state only for a WriteTool,
            // and then takes focus.
            if (artTool != null) {

                (artTool as ArtTool).finishDraw(event.x, event.y)
                (artTool as ArtTool).setDrawing(artTool is WriteTool)
                (artTool as ArtTool).requestFocus()
                artTool = null
            }
        }

        return superResult
    }

    /**
     * Coordinates are clamped first. Returning true on a down sends the gesture to onTouchEvent.
     * Returning false on a tap on the focused tool leaves it with the children until a move passes
     * touch slop.
     */
    fun onInterceptTouchEvent(ev: MotionEvent, superResult: Boolean): Boolean {

        val x = Math.max(0F, Math.min(ev.x, overlayViewHost.overlayWidth.toFloat()))
        val y = Math.max(0F, Math.min(ev.y, overlayViewHost.overlayHeight.toFloat()))
        ev.setLocation(x, y)

        if (ev.getAction() == ACTION_DOWN) {
            // isToolResizing takes whatever ToolResizeHelper.onActionDown reports for this point
            // on the focused tool.
            if (overlayViewHost.currentTool != null && overlayViewHost.currentTool!!.checkTap(ev)) {
                overlayViewHost.disableScroll()
                startTouchPoints[0] = ev.x
                startTouchPoints[1] = ev.y
                isToolResizing = toolResizeHelper.onActionDown(
                        overlayViewHost.currentTool,
                        ev.x,
                        ev.y,
                        overlayViewHost.overlayWidth,
                        overlayViewHost.overlayHeight)
                return false
            }

            // A drag-to-draw item only sets the flag here; the stroke begins on the first move.
            if (overlayViewHost.currentToolbarIem != null && overlayViewHost.currentToolbarIem!!.isToolDrawingWithMove) {
                isToolDrawing = true
            }

            return true
        } else if (ev.getAction() == ACTION_MOVE) {
            val touchSlop = viewConfiguration.scaledTouchSlop
            // Fillable tools never move. Otherwise moving starts when either axis passes touch
            // slop; e.g. with slop 16, a start of (100,100) and a current point of (110,120), dy
            // 20 > 16 starts the move.
            isToolMoving = if (!overlayViewHost.currentTool!!.isFillable) {
                Math.abs(ev.x - startTouchPoints[0]) > touchSlop || Math.abs(ev.y - startTouchPoints[1]) > touchSlop
            } else {
                false
            }
            if (isToolMoving) {
                deltaTouchPoints[0] = startTouchPoints[0] - overlayViewHost.currentTool!!.view.x
                deltaTouchPoints[1] = startTouchPoints[1] - overlayViewHost.currentTool!!.view.y
            }
            overlayViewHost.disableScroll()
            // Once moving, returning true sends the rest of the gesture to onTouchEvent.
            return isToolMoving
        } else if (ev.action == ACTION_UP) {
            // An up seen here also ends a resize, since onTouchEvent may not receive it.
            if (isToolResizing) {
                isToolResizing = false
                toolResizeHelper.onActionUp()
            }
        }

        return superResult
    }

    /**
     * Handles a tap in this order: bounds check, then the tapped tool (fillable and offline
     * guards, focus, checkmark toggle), then leaving fillable mode or clearing focus, then
     * creating a tool when nothing is focused.
     */
    fun singleTap(ev: MotionEvent, interpret: Boolean = true): Boolean {
        // When the host reports operations unavailable, the tap is consumed and nothing else
        // happens.
        if (overlayViewHost.isOperationsUnavailable(null)) return true

        if (interpret) {
            interpretEvent(ev)
        }
        // Taps outside the overlay return false, so they are left unhandled.
        if (ev.x < 0 || ev.y < 0
                || ev.x > overlayViewHost.overlayWidth
                || ev.y > overlayViewHost.overlayHeight) {
            return false
        }

        var someToolTapped = false
        var tool = overlayViewHost.findToolForMotionEvent(ev, true)

        if (tool != null) {
            // When a fillable tool is focused and the tapped tool is not fillable, the host asks
            // about leaving fillable mode instead.
            if (overlayViewHost.currentTool != null
                    && overlayViewHost.currentTool!!.isFillable
                    && !tool.isFillable) {
                overlayViewHost.showExitFillableModeDialog()
                return true
            }
            // Signature tools cannot be used offline, and that tap returns false.
            if (!overlayViewHost.isOnline && tool.isSignatureTool) {
                overlayViewHost.showOfflineDialog()
                return false
            }
            someToolTapped = true

            tool.requestFocus()

            // Checkmarks toggle only in fillable mode; otherwise they are just focused.
            if (tool is CheckmarkTool) {
                val checkmarkTool = tool as CheckmarkTool?
                if (checkmarkTool!!.isFillable) {
                    checkmarkTool.isChecked = !checkmarkTool.isChecked
                }
            }

        }

        // in fillable mode we can exit from it if clicked outside tool
        if (overlayViewHost.currentTool != null && !someToolTapped && overlayViewHost.currentTool!!.isFillable) {
            // A tap on empty space with a fillable tool focused asks about leaving fillable mode
            // rather than dropping focus.
            overlayViewHost.showExitFillableModeDialog()
            return true
        } else if (overlayViewHost.currentTool != null && !someToolTapped) {

            overlayViewHost.clearToolFocus()
            return true
        }

        if (overlayViewHost.currentTool == null) {
            // With no tool focused and no toolbar item selected, the tap does nothing.
            if (overlayViewHost.currentToolbarIem == null) return true
            val toolbarItem = overlayViewHost.currentToolbarIem

            // Drag-to-draw items create tools only by dragging, never by tapping.
            if (toolbarItem!!.isToolDrawingWithMove) {

                return true
            }

            // Sign and image items open the gallery with the tap event instead of building a tool
            // here.
            if (toolbarItem !== ToolbarItem.TOOL_SIGN && toolbarItem !== ToolbarItem.TOOL_IMAGE) {

                tool = overlayViewHost.buildToolByToolbarIem(ev)
                if (tool != null) {
                    if (tool is TextTool) {
                        // A text tool gets default content before it is added and focused.
                        tool.createDefaultContent()
                    }
                    overlayViewHost.addTool(tool)
                }
            } else {
                overlayViewHost.openGallery(ev)
            }
        }

        return true
    }

}
