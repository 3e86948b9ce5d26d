/*
 * Extension helpers that connect BaseTool objects to the page overlay (PageToolLayout) and the
 * hosting DocumentActivity. toOperation rewrites a tool's own properties (link id, type, subtype,
 * checkbox id, owner) and wraps them in an Operation; sendCompanionOperations sends the results
 * for companions and formulas. prepareView builds the tool's view, sets its size, focus state and
 * drawables, runs normalize once at the first pre-draw, and installs a focus listener that routes
 * to onFocusChanged. onFocusChanged then switches the toolbar, the overlay's current tool and the
 * listeners. The fillable background drawable is cached in the shared static
 * BaseTool.FILLABLE_BACKGROUND, and touch scaling reads the PageScale singleton.
 */
@file:JvmName("ToolUtils")

package app.ui3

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
import app.editor.dialog.TextSettingsDialog.TextStyle2
import app.editor.helpers.PageScale
import app.editor.overlay.PageToolLayout
import app.model.LocalIdentity
import app.resources2.DrawableRes
import app.text2.TextToolStyle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.CopyContentException
import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.activity.DocumentActivity
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.CheckboxProperties
import com.dratavo.editor.widget.widget.newtool.SignatureContent
import com.dratavo.editor.widget.widget.newtool.DateStampContent
import com.dratavo.editor.widget.widget.newtool.DatedImageContent
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.SelectionFrameShape
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.WriteTool
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Copies this tool's properties into each companion and then sets the companion content's owner to
 * the host user. A CopyContentException is caught per companion, so one failure does not stop the
 * rest. The owner is only set after a successful copy, and the failure is logged to Crashlytics
 * only when AppUtils.isKnownPackage accepts the host context.
 */
internal fun BaseTool.syncCompanions(documentActivityHost: DocumentActivity) {
    if (!hasCompanions()) {
        return
    }
    for (companionTool in companions) {
        try {
            companionTool.copyContent(properties)
            companionTool.properties?.content?.let {
                it.owner = documentActivityHost.userId
            }
        } catch (e: CopyContentException) {
            if (AppUtils.isKnownPackage(documentActivityHost.hostContext)) {
                FirebaseCrashlytics.getInstance().log(e.message!!)
            }
        }
    }
}

/**
 * Hit-tests against the view's position in its parent plus its size, with strict comparisons, so a
 * touch exactly on an edge counts as outside. A checkmark's area grows by 0.75 of its width on
 * every side; for width 40 the offset is 30, so x spans view.x-30 to view.x+70. A missing view
 * returns false before the event is read, but a null event with a view throws.
 */
internal fun BaseTool.isTouchInside(event: MotionEvent?): Boolean {
    val toolView = view ?: return false

    var offset = 0
    if (this is CheckmarkTool) {
        // checkmarks get a larger touch area
        offset = (toolView.width * 0.75).toInt()
    }

    val x = event!!.x
    val y = event.y

    return x > toolView.x - offset &&
            x < toolView.x + toolView.width + offset &&
            y > toolView.y - offset &&
            y < toolView.y + toolView.height + offset
}

/**
 * Mutates this tool's properties in place before wrapping them, and returns null when there is no
 * content. Each signature subclass gets its subtype written to both the properties and the
 * content, and the cast assumes the content class matches the tool class. For a checkbox with
 * clientId 5 and localId 12 the id becomes "5-12". The Operation id falls back to clientId 0 when
 * the tool has no id.
 */
internal fun BaseTool.toOperation(userId: String): Operation? {
    val placement = properties.content ?: return null

    if (isFillable || isFormula) {
        placement.linkId = properties.template.id
    }
    if ("signature" == type) {
        placement.type = "signature"
        when (this) {
            is SignatureCurveTool -> {
                this.properties.subType = "curve"
                (this.properties.content as SignatureContent).subType = "curve"
            }
            is SignatureImageTool -> {
                this.properties.subType = "image"
                (this.properties.content as DatedImageContent).subType = "image"
            }
            is SignatureTextTool -> {
                this.properties.subType = "text"
                (this.properties.content as DateStampContent).subType = "text"
            }
        }
    }
    if ("initials" == type) {
        placement.type = "initials"
        properties.subType = "text"
    }
    if (this is RadiogroupTool || this is CheckmarkTool) {
        val checkmarkProperties = properties as CheckboxProperties
        checkmarkProperties.id = checkmarkProperties.element.clientId.toString() + "-" +
                checkmarkProperties.element.localId
        placement.owner = userId
    }

    return Operation().apply {
        properties = this@toOperation.properties
        id = LocalIdentity(this@toOperation.id?.clientId ?: 0L)
        setHasChangedContent(this@toOperation.isContentChanged)
    }
}

//region - TextTool
internal fun BaseTool.shrinkTool(correctWidth: Int, correctHeight: Int) {
    // A text tool whose subtype is exactly "none" shrinks without the minimum-size check. Every
    // other tool is left unchanged once its width or height is below 20; for example, a width of
    // 15 returns early.
    if ("text" == type) {
        val subtype = subtype
        val isSubtypeEmpty = subtype == null || subtype.isEmpty()
        val isSubtypeNone = "none" == subtype

        if (!isSubtypeEmpty && isSubtypeNone) {
            decreaseTool(correctWidth.toFloat(), correctHeight.toFloat())
            normalize(correctWidth, correctHeight)
            return
        }
    }
    if (width < 20f || height < 20f) {
        return
    }
    decreaseTool(correctWidth.toFloat(), correctHeight.toFloat())
    normalize(correctWidth, correctHeight)
}

/**
 * Grows the tool, then normalizes it against the overlay's usable width and height, the same
 * pairing shrinkTool uses.
 */
internal fun BaseTool.growTool(correctWidth: Int, correctHeight: Int) {
    increaseTool(correctWidth.toFloat(), correctHeight.toFloat())
    normalize(correctWidth, correctHeight)
}
//endregion

fun BaseTool.getBackground(): Drawable? {
    var background: Drawable? = null

    // The fillable drawable is loaded once from the view's context and cached statically. Each
    // call layers its own mutated copy of it under the required mark, so per-tool changes do not
    // reach the cached instance. Resizable non-fillable tools get null here, because their
    // selection frame comes from getForeground.
    if (isFillable) {
        if (BaseTool.FILLABLE_BACKGROUND == null) {
            BaseTool.FILLABLE_BACKGROUND =
                ContextCompat.getDrawable(getToolView()!!.context, DrawableRes.fillableBackground)
        }
        background = LayerDrawable(
            arrayOf<Drawable>(
                BaseTool.FILLABLE_BACKGROUND.constantState?.newDrawable()?.mutate() ?: BaseTool.FILLABLE_BACKGROUND,
                BaseTool.createRequiredMark(isRequired)
            )
        ).mutate()
    } else {
        if (!isTouchResizeSupported) {
            // size changing is not supported
            background = ContextCompat.getDrawable(getToolView()!!.context, DrawableRes.fixedSizeToolBackground)
        }
    }
    return background
}

fun BaseTool.getForeground(): Drawable? {
    var foreground: Drawable? = null

    // Only resizable, non-fillable tools get a selection frame; prepareView uses this together
    // with getBackground on API 23 and above.
    if (isTouchResizeSupported && !isFillable) {
        foreground = SelectionFrameShape.createSelectorDrawable()
    }

    return foreground
}

fun BaseTool.getLegacyBackground(): Drawable? {
    var background: Drawable? = null

    // Used below API 23, where View.foreground is not set, so the selection frame of a resizable
    // tool goes into the background instead.
    if (isFillable) {
        if (BaseTool.FILLABLE_BACKGROUND == null) {
            BaseTool.FILLABLE_BACKGROUND =
                ContextCompat.getDrawable(getToolView()!!.context, DrawableRes.fillableBackground)
        }
        background = LayerDrawable(
            arrayOf<Drawable>(
                BaseTool.FILLABLE_BACKGROUND.constantState?.newDrawable()?.mutate() ?: BaseTool.FILLABLE_BACKGROUND,
                BaseTool.createRequiredMark(isRequired)
            )
        ).mutate()
    } else {
        if (!isTouchResizeSupported) {
            // size changing is not supported
            background = ContextCompat.getDrawable(getToolView()!!.context, DrawableRes.fixedSizeToolBackground)
        } else {
            background = SelectionFrameShape.createSelectorDrawable()
        }
    }

    return background
}

fun BaseTool.getToolView(): View? {
    return this@getToolView.view
}

internal fun BaseTool.moveToolWithinOverlay(event: MotionEvent?, deltaTouch: FloatArray) {
    // deltaTouch holds the offset from the touch point to the view's top-left corner. The new
    // position is clamped so the view stays inside the overlay's usable area; with correctWidth
    // 500 and view width 100, newX 450 becomes 400 and newX -10 becomes 0. If the view is wider
    // than the area, max pins it at 0.
    val x = event!!.x
    val y = event.y
    val newX = x - deltaTouch[0]
    val newY = y - deltaTouch[1]

    val view = this@moveToolWithinOverlay.view
    val overlay = view!!.parent as PageToolLayout

    val correctHeight = overlay.correctHeight
    val correctWidth = overlay.correctWidth

    val adjustedX = max(0.0f, min(newX, correctWidth.toFloat() - view.width))
    val adjustedY = max(0.0f, min(newY, correctHeight.toFloat() - view.height))

    this@moveToolWithinOverlay.moveTool(adjustedX, adjustedY, correctWidth, correctHeight)
}

private fun onFocusChanged(
    overlay: PageToolLayout,
    tool: BaseTool,
    v: View,
    hasFocus: Boolean
) {
    // The toolbar is switched only when the type or subtype differs from the overlay's previous
    // current tool, or when the tool is fillable. Fillable tools also refresh the next/previous
    // buttons. currentTool is assigned after this comparison, so the comparison always sees the
    // previous tool.
    if (hasFocus) {
        val isSameTool = overlay.currentTool?.type == tool.type &&
                overlay.currentTool?.subtype == tool.subtype

        if (!isSameTool || tool.isFillable) {
            overlay.documentActivityHost.changeToolbarView(tool)
            if (tool.isFillable) {
                overlay.documentActivityHost.updateNextPrevToolButtons(
                    overlay.page.hasPreviousTool(tool),
                    overlay.page.hasNextTool(tool)
                )
            }
        }

        overlay.currentTool = tool

        val isWriteTool = tool is WriteTool
        // A WriteTool that is mid-drawing gains focus without being selected, and its drawing flag
        // is cleared so the next focus selects it.
        v.isSelected = isWriteTool.not() || !(tool as WriteTool).isDrawing
        if (isWriteTool) {
            (tool as WriteTool).isDrawing = false
        }

        if (tool is AbstractTextTool) {
            tool.setFocusedOperationListener(overlay)
            overlay.onViewClicked(v)
        }
        if (tool is CheckmarkTool) {
            tool.setOnCheckMarkUpdateListener(overlay)
        }
        if (tool is TextDateTool) {
            overlay.openDatePicker()
        }
        if (tool is TextDropdownTool) {
            overlay.openTextSettings()
        }
        // Non-fillable tools are raised above their siblings so they draw on top and take touches
        // first.
        if (!tool.isFillable) {
            v.bringToFront()
        }
    } else {
        // On focus loss, a fillable text tool triggers re-evaluation of the formulas that depend
        // on it before the view is deselected and the overlay is notified.
        if (tool.isFillable && tool is TextTool) {
            FormulaEvaluator.evaluateDependents(tool, overlay.page)
        }
        v.isSelected = false
        overlay.onToolViewClick(v)
    }
}

internal fun BaseTool.prepareView(overlay: PageToolLayout): View {
    val view = getView(overlay.context)

    // A zero width or height becomes 20 px, so the layout params never request an empty view.
    if (this@prepareView.view != null && isViewNeedToBeConfiguredOnStart) {
        this@prepareView.view!!.layoutParams =
            FrameLayout.LayoutParams(
                if (width.toInt() == 0) 20 else width.toInt(),
                if (height.toInt() == 0) 20 else height.toInt()
            )
    }

    // normalize needs the overlay's measured correctWidth and correctHeight, so it is deferred to
    // the first pre-draw. The listener then removes itself so it runs only once per prepareView
    // call.
    overlay.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            this@prepareView.normalize(overlay.correctWidth, overlay.correctHeight)
            if (isFillable && this@prepareView is TextTool) {
                this@prepareView.checkViewModes()
            }
            overlay.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    })

    // When operations are unavailable, the view is disabled and unfocusable. Its background
    // becomes the read-only checkmark drawable, or null for any other tool.
    if (overlay.documentActivityHost.isOperationsUnavailable(this@prepareView)) {
        view.isEnabled = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.background = (this@prepareView as? CheckmarkTool)?.readOnlyCheckmarkDrawable
    } else {
        view.isClickable = true
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.isEnabled = !this@prepareView.isReadOnly

        // Checkmarks, formulas and sticky tools keep the background their own views set.
        if (this@prepareView is CheckmarkTool || this@prepareView.isFormula || this@prepareView is StickyTool) {
            //dont set background
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.background = this@prepareView.getBackground()
            view.foreground = this@prepareView.getForeground()
        } else {
            view.background = this@prepareView.getLegacyBackground()
        }
    }
    view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onFocusChanged(overlay, this, v, hasFocus)  }
    return view
}

internal fun BaseTool.sendCompanionOperations(documentActivityHost: DocumentActivity) {
    if (hasCompanions()) {
        // All companion operations go out in one batched message, and nothing is sent when none of
        // them produce an operation. Each formula, by contrast, is sent in its own message.
        val operations = LinkedList<Operation>()
        for (companionTool in companions) {
            val companionOperation = companionTool.toOperation(documentActivityHost.userId)
            companionOperation?.let { operations.add(it) }
        }
        if (!operations.isEmpty()) {
            documentActivityHost.sendOperation(NewMessage(operations))
        }
    }

    formulas?.let {
        for (formulaTool in it) {
            val formulaOperation = formulaTool.toOperation(documentActivityHost.userId)
            documentActivityHost.sendOperation(NewMessage(formulaOperation))
        }
    }
}

internal fun scaleEventToPage(ev: MotionEvent) {
    // Converts screen coordinates to page coordinates in place; at scale 2, a touch at x 300
    // becomes 150.
    ev.setLocation(ev.x / PageScale.get().scale, ev.y / PageScale.get().scale)
}

//region - TextSettingView
internal fun AbstractTextTool.applyTextStyle(textStyle: TextStyle2?) {
    // Each style value sets exactly one flag, and null or any other value leaves the tool
    // unchanged.
    when (textStyle) {
        TextStyle2.BOLD -> isBold = true
        TextStyle2.NOT_BOLD -> isBold = false
        TextStyle2.ITALIC -> isItalic = true
        TextStyle2.NOT_ITALIC -> isItalic = false
        TextStyle2.UNDERLINE -> isUnderline = true
        TextStyle2.NOT_UNDERLINE -> isUnderline = false
        else -> {}
    }
}

internal fun fitsTextInBounds(properties: TextToolStyle, textSize: Float, context: Context): Boolean {
    // Null or empty text always fits. Otherwise the text is measured on one line at the dp size
    // converted to pixels, and the line count is estimated as that width divided by the tool
    // width, rounded. For example, bounds of 300×20 with a tool width of 100 give 3 lines × 20 =
    // 60 px. With y 50 and top padding 10 that reaches 120, which exceeds a maxHeight of 100, so
    // the result is false.
    properties.text?.let { text ->
        if (text.isNotEmpty()) {
            val textPaint = Paint()
            val textSizePx =
                AppUtils.dpToPixels(/* dp = */ textSize.toInt(), context).toFloat()
            textPaint.textSize = textSizePx
            val textBounds = Rect()
            textPaint.getTextBounds(
                /*text = */ text,
                /* start = */ 0,
                /* end = */ text.length - 1,
                /* bounds = */ textBounds
            )

            // estimated number of lines times the height of one line
            val lines = (textBounds.width() / properties.width).roundToInt() * textBounds.height()

            if ((properties.y + properties.viewPaddingTop + lines) > properties.maxHeight) {
                return false
            }
        }
    }

    return true
}
//endregion

internal val BaseTool.isLocked: Boolean
    /**
     * A tool counts as locked when it is a formula or is read-only.
     */
    get () = isFormula || isReadOnly
