/*
 * Extension helpers let the editor overlay turn tools into configured views, move and resize them,
 * and send their state to the document host. prepareView builds a view and styles it with the
 * background and foreground helpers. It registers a one-shot pre-draw normalization and a focus
 * listener that keeps overlay.currentTool and the host toolbar in step. convertToolToOperation
 * packages a tool's properties, and sendGroupTools applies it to every radio item, companion and
 * formula of a tool. Touch events are scaled by interpretEvent before they reach checkTap or move.
 */
package com.dratavo.editor.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dratavo.common_uses.CopyContentException
import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.Utils
import com.dratavo.common_uses.tools.BaseProperties
import com.dratavo.protocol.Id
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.activity.DocumentActivityHost
import com.dratavo.editor.utils.dialogs.TextSettingsDialogFragment
import com.dratavo.editor.widget.overlaylayout.OverlayView
import com.dratavo.editor.widget.widget.ToolDimensionUtils
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.SelectionFrameShape
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveToolContent
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureImageToolContent
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextToolContent
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.editor.widget.widget.newtool.WriteTool
import com.dratavo.editor.widget.widget.tool.TextProperties
import com.dratavo.R

import kotlin.math.roundToInt

/**
 * Mutates the event in place by dividing both coordinates by the shared factor, so a touch at
 * (300, 150) with factor 1.5 becomes (200, 100); calling it twice on one event scales it twice.
 */
fun interpretEvent(ev: MotionEvent) {
    ev.setLocation(
        ev.x / ToolDimensionUtils.getInstance().viewToScreenDependency,
        ev.y / ToolDimensionUtils.getInstance().viewToScreenDependency
    )
}


/**
 * Returns new view of certain tool created with given context
 */
fun Tool.getCorrectNewView(context: Context) = getView(context)

/**
 * Returns current view of certain tool
 */
fun Tool.getCorrectView() = view

/**
 * Sends tools from group as an operation
 * @param documentActivityHost DocumentActivityHost - host
 */

fun Tool.sendGroupTools(documentActivityHost: DocumentActivityHost) {
    // Radio items are sent first, then companions, then formulas, each as its own NewMessage; the
    // receiving tool itself is not sent here.
    if (this is RadiogroupTool) {
        for (tool in this.radioGroupItems.values) {
            val operation = tool.convertToolToOperation()
            documentActivityHost.sendOperation(NewMessage(operation))
        }
    }
    if (hasCompanions()) {
        for (tool in this.companions) {
            val operation = tool.convertToolToOperation()
            documentActivityHost.sendOperation(NewMessage(operation))
        }
    }
    // A null formulas list sends nothing.
    this.formulas?.forEach {
        val operation = it.convertToolToOperation()
        documentActivityHost.sendOperation(NewMessage(operation))
    }
}

/**
 * Each companion receives a copy of this tool's properties and is marked as owned by the host's
 * current user; a CopyContentException is logged to Crashlytics and the loop moves on to the next
 * companion.
 */
fun Tool.checkGroupTools(documentActivityHost: DocumentActivityHost) {
    if (!this.hasCompanions()) return
    for (tool in this.companions) {
        try {
            tool.copyContent(this.getProperties())
            tool.properties?.content?.apply { owner = documentActivityHost.userId }
        } catch (e: CopyContentException) {
            FirebaseCrashlytics.getInstance().log(e.message!!)
        }
    }
}


/**
 * Prepares view of certain tool
 * and returns it
 */
fun Tool.prepareView(overlay: OverlayView): View {
    val newView = getCorrectNewView(overlay.context)

    // Applies only when the tool already has a view and asks for start configuration; a zero width
    // or height becomes 20, so width 0 and height 35 gives 20×35.
    if (view != null && isViewNeedToBeConfiguredOnStart) {
        view.layoutParams = FrameLayout.LayoutParams(
            if (width.toInt() == 0) 20 else width.toInt(),
            if (height.toInt() != 0) height.toInt() else 20
        )
    }

    // Waits for the overlay's first pre-draw so correctWidth and correctHeight are measured before
    // normalize runs; the listener removes itself after one pass and returns true so drawing
    // continues.
    overlay.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            normalize(overlay.correctWidth, overlay.correctHeight)
            if (isFillable && this@prepareView is TextTool) {
                (this@prepareView as TextTool).checkViewModes()
            }
            overlay.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    })
    // When the host blocks operations for this tool, the view is disabled and unfocusable, so the
    // focus listener below cannot fire; checkmarks keep a read-only drawable and other tools lose
    // their background.
    if (overlay.documentActivityHost.isOperationsUnavailable(this)) {
        newView.isEnabled = false
        newView.isFocusable = false
        newView.isFocusableInTouchMode = false
        if (this is CheckmarkTool) {
            newView.background = readOnlyCheckmarkDrawable
        } else {
            newView.background = null
        }
    } else {
        newView.isClickable = true
        newView.isFocusable = true
        newView.isFocusableInTouchMode = true
        newView.isEnabled = !isReadOnly()
        // Checkmark, formula and sticky tools keep their view's own background; on API 23 and
        // later other tools also get a foreground, because View.setForeground only exists from
        // that level.
        if (this is CheckmarkTool || isFormula || this is StickyTool) {

        } else run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                newView.background = getBackgroundAPI23()
                newView.foreground = getForegroundAPI23()
            } else {
                newView.background = getBackground()
            }
        }
    }

    // The toolbar is switched only when the focused tool differs in type or subtype from the
    // current tool, or is fillable; fillable tools also refresh the next/previous buttons from the
    // page's tool order.
    newView.onFocusChangeListener = View.OnFocusChangeListener setOnFocusChangeListener@{ v, hasFocus ->
        if (hasFocus) {
            if (overlay.currentTool?.type != this.type || overlay.currentTool?.subtype != this.subtype
                || this.isFillable
            ) {
                overlay.documentActivityHost.changeToolbarView(this)
                if (this.isFillable) {
                    overlay.documentActivityHost.updateNextPrevToolButtons(
                        overlay.page.hasPrevTool(
                            this
                        ), overlay.page.hasNextTool(
                            this
                        )
                    )
                }
            }
            overlay.currentTool = this
            // A WriteTool that was drawing when it gained focus is left unselected and its drawing
            // flag is cleared; every other tool becomes selected.
            v.isSelected = this !is WriteTool || !(this as WriteTool).isDrawing()
            if (this is WriteTool) {
                (this as WriteTool).setDrawing(false)
            }
            if (this is AbstractTextTool) {
                (this as AbstractTextTool).setFocusedOperationListener(overlay)
                overlay.onFocusGained(v)
            }
            if (this is CheckmarkTool) {
                (this as CheckmarkTool).setOnCheckMarkUpdateListener(overlay)
            }
            if (this is TextDateTool) {
                overlay.openDatePicker()
            }
            if (this is TextDropdownTool) {
                overlay.openDropDownDialog()
            }
            // Non-fillable tools are raised above their siblings so they draw on top and receive
            // overlapping touches first.
            if (!isFillable) {
                v.bringToFront()
            }
        } else {
            // When a fillable text tool loses focus, the page's formula fields are recalculated so
            // dependent values reflect the edit.
            if (isFillable && this is TextTool) {
                FormulaUtils.calculateFieldsV2(this, overlay.page)
            }
            v.isSelected = false
            overlay.onLostFocus(v)
        }
    }

    return newView
}


fun skipTool(tool: Tool) = tool.isFormula || tool.isReadOnly

/**
 * Checking if tool touched during motion event
 * @param event event on OverlayView
 *
 * @return true if tool was touched
 */
fun Tool.checkTap(event: MotionEvent?): Boolean {
    // A tool with no view can never be touched.
    if (view == null) {
        return false
    }
    val viewTouched: View = view
    // Checkmarks get a margin of three quarters of their width on every side, so a 40-pixel
    // checkmark at x=100 accepts x strictly between 70 and 170; other tools use the exact bounds.
    val correct = (if (this is CheckmarkTool) viewTouched!!.width * 0.75 else +0).toInt()
    if (event!!.x > viewTouched.x - correct && event.x < viewTouched.x + viewTouched.width + correct &&
        event.y > viewTouched.y - correct && event.y < viewTouched.y + viewTouched.height + correct
    ) {
        return true
    }
    return false
}

fun Tool.move(event: MotionEvent?, deltaTouch: FloatArray) {
    val x = event!!.x
    val y = event.y
    // The stored delta is subtracted from the touch point to give the new top-left corner.
    val newX = x - deltaTouch[0]
    val newY = y - deltaTouch[1]
    // The view's parent must be an OverlayView, otherwise the cast throws.
    val overlayView = (view.parent as OverlayView)
    val parentHeight = overlayView.correctHeight
    val parentWidth = overlayView.correctWidth
    // The position is clamped to the parent: with parent width 500 and view width 120, newX 450
    // becomes 380 and newX -10 becomes 0; a view wider than the parent is pinned at 0.
    moveTool(
        Math.max(0f, Math.min(newX, (parentWidth - view.width).toFloat())),
        Math.max(0f, Math.min(newY, (parentHeight - view.height).toFloat())),
        parentWidth,
        parentHeight
    )
}

/**
 * Converts certain tool into [com.dratavo.common_uses.tools.Operation]
 * @return Operation object with particular data depends on tool
 */
fun Tool.convertToolToOperation(): Operation? {
    // A tool without content yields no operation.
    if (properties.content == null) {
        return null
    }
    // Fillable and formula tools link their content to the template id so the operation points
    // back to its template.
    if (isFillable || isFormula) {
        properties.content.linkId = properties.template.id
    }
    // Signature tools force the content type to "signature" and set the subtype on both properties
    // and content from the concrete class; other classes with this type keep their existing
    // subtype.
    if ("signature" == this.type) {
        properties.content.type = "signature"
        when (this) {
            is SignatureCurveTool -> {
                properties.subType = "curve"
                (properties.content as SignatureCurveToolContent).subType = "curve"
            }
            is SignatureImageTool -> {
                properties.subType = "image"
                (properties.content as SignatureImageToolContent).subType = "image"
            }
            is SignatureTextTool -> {
                properties.subType = "text"
                (properties.content as SignatureTextToolContent).subType = "text"
            }
        }
    }
    return Operation().apply {
        properties = this@convertToolToOperation.properties as BaseProperties
        // A missing tool id or client id yields Id(0).
        id = Id(this@convertToolToOperation.id?.clientId ?: 0L)
        setHasChangedContent(this@convertToolToOperation.isContentChanged)
    }
}


/**
 * Sets style for AbstractTextTool depends on selected TextStyle from Dialog
 * @param style [TextSettingsDialogFragment.TextStyle]
 */
fun AbstractTextTool.setStyle(style: TextSettingsDialogFragment.TextStyle?) {
    // A null style matches no branch and changes nothing.
    when (style) {
        TextSettingsDialogFragment.TextStyle.BOLD -> setBold(true)
        TextSettingsDialogFragment.TextStyle.NOT_BOLD -> setBold(false)
        TextSettingsDialogFragment.TextStyle.ITALIC -> setItalic(true)
        TextSettingsDialogFragment.TextStyle.NOT_ITALIC -> setItalic(false)
        TextSettingsDialogFragment.TextStyle.UNDERLINE -> setUnderline(true)
        TextSettingsDialogFragment.TextStyle.NOT_UNDERLINE -> setUnderline(false)
    }
}

fun Tool.getBackground(): Drawable? {
    return if (isFillable) {
        // The fillable base drawable is cached in a shared static on first use. Each call wraps
        // a new copy of it, together with the required mark, in a new LayerDrawable.
        if (Tool.FILLABLE_BACKGROUND == null) {
            val correctView = getCorrectView()
            Tool.FILLABLE_BACKGROUND = ContextCompat.getDrawable(
                correctView!!.context,
                R.drawable.fillable_tool_drawable
            )
        }
        LayerDrawable(arrayOf(Tool.FILLABLE_BACKGROUND?.constantState?.newDrawable()?.mutate() ?: Tool.FILLABLE_BACKGROUND, Tool.createRequiredMark(isRequired))).mutate()
    } else if (!isTouchResizeSupported) {
        // Requires the tool's view to exist, since its context loads the drawable.
        val correctView = getCorrectView()
        ContextCompat.getDrawable(correctView!!.context, R.drawable.simple_tool_drawable)
    } else {
        // Below API 23 there is no view foreground, so touch-resizable tools carry the selection
        // frame as their background.
        SelectionFrameShape.createSelectorDrawable()
    }
}

/**
 * Matches getBackground except that touch-resizable tools get no background, because
 * getForegroundAPI23 supplies their selection frame.
 */
fun Tool.getBackgroundAPI23(): Drawable? {
    return if (isFillable) {
        if (Tool.FILLABLE_BACKGROUND == null) {
            val correctView = getCorrectView()
            Tool.FILLABLE_BACKGROUND = ContextCompat.getDrawable(
                correctView!!.context,
                R.drawable.fillable_tool_drawable
            )
        }
        // If the cached drawable has no constant state, the shared instance itself is layered
        // instead of a copy.
        LayerDrawable(arrayOf(Tool.FILLABLE_BACKGROUND?.constantState?.newDrawable()?.mutate() ?: Tool.FILLABLE_BACKGROUND, Tool.createRequiredMark(isRequired))).mutate()
    } else if (!isTouchResizeSupported) {
        val correctView = getCorrectView()
        ContextCompat.getDrawable(correctView!!.context, R.drawable.simple_tool_drawable)
    } else {
        null
    }
}

fun Tool.getForegroundAPI23(): Drawable? {
    // Only touch-resizable, non-fillable tools get a foreground, which is the case where
    // getBackgroundAPI23 returns null.
    return if (!isTouchResizeSupported || isFillable) {
        null
    } else {
        SelectionFrameShape.createSelectorDrawable()
    }
}

fun Tool.increaseSize(parentWidth: Int, parentHeight: Int) {
    increaseTool(parentWidth, parentHeight)
    // Normalize runs after each resize with the same parent size that drove the resize.
    normalize(parentWidth, parentHeight)
}

fun Tool.decreaseSize(parentWidth: Int, parentHeight: Int) {
    // text tools with subtype "none" skip the minimum size check
    if (type != "text" || subtype.isNullOrEmpty() || "none" != subtype) {
        // Below 20 in either dimension the call returns without shrinking or normalizing, so a
        // 25×18 image tool stays unchanged, while a text tool with subtype "none" at that size
        // still shrinks.
        if (width < 20f || height < 20f) return
    }
    decreaseTool(parentWidth, parentHeight)
    normalize(parentWidth, parentHeight)
}

fun isTextSizeAccepted(
    properties: TextProperties,
    newSize: Float,
    context: Context
): Boolean {
    // Null or empty text is always accepted.
    properties.text?.let { text ->
        if (!text.isNullOrEmpty()) {

            val paint = Paint()
            // The new size is truncated to whole dp before conversion, so 14.7 is measured as 14.
            paint.textSize = Utils.dpToPx(newSize.toInt(), context).toFloat()
            val bounds = Rect()
            paint.getTextBounds(text.toString(), 0, text.length, bounds)
            // Estimates the line count from the single-line text width: 450 pixels of text in a
            // 200-wide field gives 2.25, rounded to 2, and with a bound height of 30 the text
            // height is 60; text narrower than half the field rounds to zero lines.
            val lineCount = (bounds.width() / properties.width).roundToInt()
            val maxTextHeight = bounds.height() * lineCount

            // Rejected only when top, padding and estimated height together exceed maxHeight;
            // reaching it exactly passes.
            if ((properties.y + properties.viewPaddingTop + maxTextHeight) > properties.maxHeight) {
                return false
            }

        } else return true

    }
    return true
}

fun isTextBoundsAccepted(textHeight: Int, maxHeight: Int): Boolean {
    // Strict comparison: a text height equal to the maximum is rejected.
    return textHeight < maxHeight
}
