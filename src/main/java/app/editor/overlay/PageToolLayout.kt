/*
 * Hosts the tools of one PDF page as child views of a scaled FrameLayout, and passes touches,
 * focus changes and edits between those tools and the editor host. setDocumentHost and bindPage
 * must run first. bindPage stores the page, rebuilds the tool views, creates the
 * DependencyController and requests a new layout. Until a page is bound, onMeasure and onLayout do
 * no page work. Measuring sets the shared PageScale and this view's scale, and the size helpers
 * derive from both. The focused tool is kept in one field, and edits reach the document as
 * Operation objects sent through the host.
 */
package app.editor.overlay

import app.dialog3.CustomDialog
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.activity.EditorToolsView
import com.dratavo.editor.widget.pagelayout.PageLayout
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.DateStampContent
import com.dratavo.editor.widget.widget.newtool.DatedImageContent
import com.dratavo.editor.widget.widget.newtool.RadioContent
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.SignatureContent
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextContent
import com.dratavo.editor.widget.widget.newtool.TextContent2
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.tool.DateStampInterface
import app.dialog.DateTimePickerDialog
import app.dialog.DropdownDialog
import app.ui3.FormulaEvaluator
import app.ui3.OverlayPositioner
import app.ui3.applyTextStyle
import app.ui3.growTool
import app.ui3.isLocked
import app.ui3.isTouchInside
import app.ui3.prepareView
import app.ui3.shrinkTool
import app.ui3.toOperation
import app.editor.dialog.TextSettingsDialog
import app.ui2.KeyboardUtils
import app.model.LocalIdentity
import editor.tools.PdfPage
import com.dratavo.R
import app.editor.helpers.PageScale
import toolbar2.ToolType
import app.zoom.ZoomSettings
import java.util.Calendar
import java.util.LinkedList
import kotlin.math.roundToInt

class PageToolLayout(context: Context) : FrameLayout(context),
    PageLayout.TouchListener, EditorHost,
    AbstractTextTool.OverlayListener, CheckmarkTool.OnCheckMarkUpdateListener {

    companion object {
        /**
         * Builds an Operation from a tool, or returns null when the tool has no content. Fillable
         * and formula tools get their content linked to the template id first. For signatures,
         * type and subType are written on both properties and content, and the content cast must
         * match the tool's class. A tool with no clientId gets a LocalIdentity of 0L.
         */
        @JvmStatic
        fun toOperation(tool: BaseTool): Operation? {
            if (tool.properties.content == null) {
                return null
            }
            if (tool.isFillable || tool.isFormula()) {
                tool.properties.content.linkId = tool.properties.template.id
            }

            if ("signature" == tool.type) {
                tool.properties.content.type = "signature"

                when (tool) {
                    is SignatureCurveTool -> {
                        tool.properties.subType = "curve"
                        (tool.properties.content as SignatureContent)
                            .subType = "curve"
                    }
                    is SignatureImageTool -> {
                        tool.properties.subType = "image"
                        (tool.properties.content as DatedImageContent)
                            .subType = "image"
                    }
                    is SignatureTextTool -> {
                        tool.properties.subType = "text"
                        (tool.properties.content as DateStampContent).subType =
                            "text"
                    }
                }
            }

            val op = Operation()
            op.properties = tool.properties
            op.id = LocalIdentity(tool.id?.clientId ?: 0L)

            op.setHasChangedContent(tool.isContentChanged)
            return op
        }

        /**
         * Fits a tool into a fillable frame while keeping its aspect ratio: the smaller of the two
         * axis ratios is used so both sides fit. Text signatures scale their font instead of their
         * size.
         */
        @JvmStatic
        fun normalizeToolInFillableFrame(tool: BaseTool, fHeight: Float, fWidth: Float, fX: Float, fY: Float) {
            val isTextTool = tool is SignatureTextTool
            if (tool is SignatureTextTool) {
                tool.updateWidthHeight()
                val heightRatio = fHeight / tool.correctHeight
                val widthRatio = fWidth / tool.correctWidth
                // A negative ratio comes from a negative dimension; then the larger ratio is used.
                val ratio = if (heightRatio < 0 || widthRatio < 0) Math.max(heightRatio, widthRatio)
                else Math.min(heightRatio, widthRatio)
                tool.setFontSize(tool.fontSize * ratio)
            } else {
                val content = tool.properties.content
                val heightRatio = fHeight / content.height
                val widthRatio = fWidth / content.width
                if (heightRatio < 0 || widthRatio < 0) {
                    val ratio = Math.max(heightRatio, widthRatio)
                    tool.setHeight(content.height / ratio)
                    tool.setWidth(content.width / ratio)
                } else {
                    val ratio = Math.min(heightRatio, widthRatio)
                    tool.setHeight(content.height * ratio)
                    tool.setWidth(content.width * ratio)
                }
            }

            // Text and curve signatures are pinned to the frame's top-left corner. Other tools are
            // centred using the content's width and height.
            if (isTextTool || tool is SignatureCurveTool) {
                tool.setX(fX)
                tool.setY(fY)
            } else {
                tool.setX(fX + (fWidth - tool.properties.content.width) / 2.0f)
                tool.setY(fY + (fHeight - tool.properties.content.height) / 2.0f)
            }

            // A zero content dimension gives NaN; NaN sizes are reset to 1 so layout still works.
            if (java.lang.Float.isNaN(tool.width)) {
                tool.setWidth(1f)
            }
            if (java.lang.Float.isNaN(tool.height)) {
                tool.setHeight(1f)
            }
        }
    }

    private val TAG = PageToolLayout::class.java.simpleName

    /**
     * The only record of which tool has focus; null means none. Most setters below act only when
     * it holds a matching tool type.
     */
    private var focusedTool: BaseTool? = null

    /**
     * Created in bindPage. Most callers check isInitialized, but onCheckMarkUpdate does not, so
     * that callback relies on bindPage having run.
     */
    private lateinit var conditionalToolsListener: DependencyController

    /**
     * Filled in onMeasure with the unscaled page size.
     */
    private val bounds = Rect()
    /**
     * Lazy, so the handler is created on the first touch, after construction has finished.
     */
    private val touchHelper by lazy {
        OverlayTouchHandler(context, this)
    }

    lateinit var page: PdfPage

    lateinit var documentActivityHost: EditorToolsView

    private val overlayPositioner = OverlayPositioner()

    /**
     * Set by dismissToolbar after it closes the keyboard. hideOverlay does nothing until it is
     * set.
     */
    private var needsRefocus: Boolean = false

    /**
     * The JvmName keeps this getter from clashing with the getCurrentTool override below. Every
     * assignment goes through setFocusedTool.
     */
    var currentTool: BaseTool?
        @JvmName("currentToolValue") get() = focusedTool
        set(currentTool) {
            setFocusedTool(currentTool)
        }

    override fun getCurrentTool(): BaseTool? = focusedTool

    /**
     * Works over the host's whole tool list, not only this page. For a radio group, each
     * RadiogroupTool with the same name is set to check when its radioValue equals the clicked
     * one, and cleared otherwise. For a checkmark, all checkmarks with the same name take the same
     * state. Every non-null operation goes into one message, and nothing is sent when the list is
     * empty.
     */
    fun setRadioChecked(radio: BaseTool, check: Boolean) {
        val operations = LinkedList<Operation>()
        val myUserId = documentActivityHost.userId
        if (radio is RadiogroupTool) {
            val groupTools = tools
            for (tool in groupTools) {
                if (tool is RadiogroupTool && tool.name == radio.name) {
                    val targetRadio = (tool.properties.template as RadioContent).radioValue
                    val currentRadio = (radio.properties.template as RadioContent).radioValue
                    val op: Operation?
                    if (targetRadio == currentRadio) {
                        tool.setChecked(check, true, true)
                        op = tool.toOperation(myUserId)
                        if (op != null) {
                            operations.add(op)
                        }
                    } else {
                        tool.setChecked(false, true, true)
                        op = tool.toOperation(myUserId)
                        if (op != null) {
                            operations.add(op)
                        }
                    }
                }
            }

        } else if (radio is CheckmarkTool) {
            val groupTools = tools
            for (tool in groupTools) {
                if (tool is CheckmarkTool && radio.name == tool.name) {
                    tool.setChecked(check, true, true)
                    val op = tool.toOperation(myUserId)
                    if (op != null) {
                        operations.add(op)
                    }
                }
            }
        }

        if (!operations.isEmpty()) {
            documentActivityHost.sendOperation(NewMessage(operations))
        }
    }

    private fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    private fun onLayoutChanged(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (::conditionalToolsListener.isInitialized) {
        }
    }

    /**
     * Enables the field before showing the keyboard, so the keyboard has an editable target.
     */
    private fun enableEditText(editText: EditText) {
        editText.isEnabled = true
        KeyboardUtils.showKeyboard(editText)
    }

    val tools: List<BaseTool>
        get() = documentActivityHost.tools

    /**
     * Re-attaches the positioner and reruns its open handling. hideOverlay posts this so it runs
     * after layout.
     */
    private fun refreshAfterLayout() {
        overlayPositioner.attach(this)
        overlayPositioner.handleOpen()
    }

    /**
     * Offsets arrive as half the unscaled page size from onLayout. computeBounds takes the Y
     * offset first, then X.
     */
    private fun layoutPageViews(offsetX: Float, offsetY: Float) {
        if (!::page.isInitialized) {
            return
        }

        val subLayers = page.subLayers

        subLayers?.forEach { subLayer ->
            val subLayerView = subLayer.createView(context, page.position)

            // A view that still has a parent cannot be added again; Android throws in that case,
            // so it is detached first.
            val parent = subLayerView.parent as ViewGroup?
            parent?.removeView(subLayerView)

            // Sublayer views are made non-focusable and non-clickable so touches and focus go to
            // the tool views above them.
            subLayerView.isFocusable = false
            subLayerView.isFocusableInTouchMode = false
            subLayerView.isClickable = false

            val place = subLayer.computeBounds(offsetY.roundToInt(), offsetX.roundToInt())

            // Index 0 puts the sublayer beneath every tool view in drawing order.
            addView(subLayerView, 0)
            subLayerView.layout(place.left, place.top, place.right, place.bottom)
        }
    }

    /**
     * Formulas are evaluated across the whole document first, so every text check sees current
     * values. Only text tools with a validator id, non-empty text and a view go through the
     * validator. Every TextTool also goes through the min/max check. An invalid tool has its view
     * marked activated.
     */
    private fun validateTools() {
        FormulaEvaluator.evaluateAll(page.document)
        val tools = page.document.socketStorage.tools
        for (tool in tools) {
            var valid = true
            if (tool.hasValidatorId() && tool.properties.template.validatorId != null
                && tool is TextTool
                && !TextUtils.isEmpty(tool.text) && tool.view != null
            ) {
                // The template is assumed to be a TextContent2 for these tools, and the validator
                // settings are read from it.
                val textContent: TextContent2? = tool.properties.template as TextContent2?
                valid = tool.validate(tool.text, textContent!!.settings)
            }
            if (tool is TextTool) {
                valid = valid && tool.validateMaxAndMinValue()
            }
            tool.view?.isActivated = !valid
        }
    }

    /**
     * When focus is cleared and the old tool was fillable, the host is told before the field
     * changes, so during that call the field still holds the old tool.
     */
    private fun setFocusedTool(focusedTool: BaseTool?) {
        if (focusedTool == null) {
            if (this.focusedTool != null && this.focusedTool!!.isFillable) {
                documentActivityHost.onFillableToolUnfocused()
            }
        }
        this.focusedTool = focusedTool
    }

    fun fitFocusedTool() {
        focusedTool?.let { it.growTool(correctWidth, correctHeight) }
    }

    /**
     * Returns false only when nothing is focused or there is no next tool; notifyChanged then
     * unfocuses. Offline, an image or signature next tool is blocked: the offline dialog is shown,
     * focus stays put, and true is returned. The keyboard is hidden only when moving from a text
     * tool to a non-text tool.
     */
    fun focusNextTool(): Boolean {
        if (focusedTool == null) return false

        documentActivityHost.toolbarAnimationEnabled = true
        val next = page.findNextTool(focusedTool!!) ?: return false

        if (!isOnline() && (next.type == ToolType.TOOL_IMAGE.title || next.type == ToolType.TOOL_SIGN.title)) {
            showOfflineDialog()
            return true
        }

        if (focusedTool is AbstractTextTool && next !is AbstractTextTool) {
            KeyboardUtils.hideKeyboard(
                (focusedTool as AbstractTextTool).view
            )
        }

        // focus on other page
        if (next.pageId != page.pageId) {
            // On another page the host scrolls and focuses the tool, and this layout's focus is
            // left as it is.
            documentActivityHost.scrollToPageAndFocusTool(next)
            return true
        }

        // focus on current page
        focusedTool = next
        focusedTool?.requestFocus()
        clearSelection()
        documentActivityHost.updateNextPrevToolButtons(page.hasPreviousTool(focusedTool!!), page.hasNextTool(focusedTool!!))
        return true
    }

    fun attachSelection() {
        overlayPositioner.attach(this)
    }

    fun onViewClicked(view: View) {

    }

    /**
     * Dependencies are reloaded before the save. The view's tag must hold its BaseTool, and a tool
     * that is not visible is ignored.
     */
    fun onToolViewClick(v: View) {
        if (::conditionalToolsListener.isInitialized) {
            conditionalToolsListener.loadDependencies()
        }
        val tool = (v.tag as BaseTool)
        if (!tool.isVisible) return;
        saveToolToDocument(
            documentActivityHost,
            tool,
            Point(correctWidth, correctHeight)
        )
    }

    fun unfocusTool() {
        cancelSelection()
    }

    fun clearFocusedTool() {
        // Moves focus to the next tool, or unfocuses when there is none.
        notifyChanged()
    }

    fun resetSelection() {
        overlayPositioner.reset()
    }

    /**
     * Acts only when a fillable TextDropdownTool is focused. Empty text re-enables the field for
     * typing. The post runs that after the view has taken the new text. Non-empty text refreshes
     * the bars only when fillNext is set.
     */
    fun setDropdownValue(text: String?, fillNext: Boolean) {
        if (focusedTool !is TextDropdownTool || focusedTool == null) return

        if (focusedTool!!.isFillable) {
            (focusedTool as TextTool).setText(text)
            if (TextUtils.isEmpty(text)) {
                val editText = focusedTool!!.view as EditText
                editText.post {
                    enableEditText(editText)
                }
            } else {
                if (fillNext) {
                    documentActivityHost.updateBars(focusedTool!!)
                }
            }
        }
    }

    /**
     * Needs a focused TextDateTool whose view is a TextView. Its current text becomes the picker's
     * starting value, together with the tool's dateFormat.
     */
    fun openDatePicker() {
        val appDate = (focusedTool!!.view as TextView).text.toString()
        val df: DateTimePickerDialog =
            DateTimePickerDialog.newInstance(
                appDate,
                (focusedTool as TextDateTool).dateFormat
            )
        documentActivityHost.openSubComponent(df)
    }

    fun openTextSettings() {
        val textSettings: DropdownDialog =
            DropdownDialog.newInstance(
                focusedTool!! as TextTool,
            )
        documentActivityHost.openSubComponent(textSettings)
    }

    fun setDate(calendar: Calendar) {
        // The cast fails when the focused tool is not a TextDateTool or is null. The default
        // format is then used instead.
        val dateFormat: String = try {
            (focusedTool as TextDateTool).format
        } catch (e: Exception) {
            e.printStackTrace()
            TextTool.getDefaultDateFormat()
        }
        if (focusedTool is TextDateTool) {
            val tool: TextTool? = focusedTool as TextTool?
            tool?.text = tool?.generateDate(calendar, dateFormat)
        }
    }

    /**
     * Same steps as focusNextTool, except that offline image and signature tools are not blocked
     * here.
     */
    fun focusPrevTool(): Boolean {
        if (focusedTool == null) return false
        documentActivityHost.toolbarAnimationEnabled = true
        val next = page.findPreviousTool(focusedTool!!) ?: return false
        if (focusedTool is AbstractTextTool && next !is AbstractTextTool) {
            KeyboardUtils.hideKeyboard(
                (focusedTool as AbstractTextTool).view
            )
        }
        // focus on other page
        if (next.pageId != page.pageId) {
            documentActivityHost.scrollToPageAndFocusTool(next)
            return true
        }


        // focus on current page
        focusedTool = next
        focusedTool!!.requestFocus()
        clearSelection()
        documentActivityHost.updateNextPrevToolButtons(page.hasPreviousTool(focusedTool!!), page.hasNextTool(focusedTool!!))
        return true
    }

    /**
     * Needs a focused tool that implements DateStampInterface. After the switch, the tool is
     * normalized against the overlay's correct size.
     */
    fun toggleDateStamp() {
        (focusedTool as DateStampInterface).switchDateStamp()
        focusedTool!!.normalize(correctWidth, correctHeight)
    }


    /**
     * Advances focus, or drops it when focusNextTool reports there is nowhere to go.
     */
    override fun notifyChanged() {
        if (!focusNextTool()) {
            unfocusTool()
        }
    }

    override fun resetTools() {
        // Only opens a confirmation dialog through the host; no tools are reset in this method.
        val confirmBox: CustomDialog = CustomDialog.newInstance(
            "",
            context.getString(R.string.reset_tools_message),
            context.getString(R.string.reset_tools_confirm),
            context.getString(R.string.cancel),
            140
        )
        documentActivityHost.openSubComponent(confirmBox)
    }

    override fun addTool(tool: BaseTool, focus: Boolean) {
        addToolToPage(tool, focus = focus)
    }

    override fun clearFocus() {
        // The selection is cancelled first, so the keyboard and tool focus are cleared before the
        // view's own focus.
        cancelSelection()
        super.clearFocus()
    }

    /**
     * Zooms in if needed and moves the page pivot onto the focused tool.
     */
    override fun clearSelection() {
        // Returns early when nothing is focused. Any zoom below 2 is raised to 2.
        val tool = currentTool ?: return

        val zoomCompanion: ZoomSettings.Companion = ZoomSettings.Companion
        val zoomSettings = zoomCompanion.instance

        if (zoomSettings.zoom < 2f) {
            documentActivityHost.setCurrentZoom(2f)
        }

        // The pivot is set on the parent view, not on this overlay.
        val thisView = parent as ViewGroup

        val imageRect = zoomSettings.viewPortRect

        // Tool coordinates are scaled by this view's scale, then shifted by the viewport's left
        // and top.
        val mThisX = (tool.x) * scaleX
        val mThisY = (tool.y) * scaleY
        val mThisWidth = (tool.width) * scaleX
        val mThisHeight = (tool.height) * scaleY
        val minimumHeight = imageRect.height() / zoomSettings.zoom
        val toolBottomY = zoomSettings.viewPortRect.top + mThisY + mThisHeight

        val mThisLeftX = imageRect.left + mThisX
        val mThisRightX = mThisWidth + mThisX + imageRect.left

        // Example: a viewport with right edge 1000, scale 0.5 and tool x 400 give a left edge of
        // 200. Since 200 < 500, the pivot is the tool's left edge. Past that half, the right edge
        // is used.
        thisView.pivotX =
            if (mThisLeftX < imageRect.right / 2) mThisLeftX
            else mThisRightX

        // Text tools push the pivot right by the measured width of their text.
        if (tool is AbstractTextTool) {
            val textTool = tool
            val view = textTool.textToolView
            val textPaint = view.paint

            val textWidth = textPaint.measureText(textTool.text)
            thisView.pivotX += textWidth
        }

        // A tool shorter than the viewport height divided by the zoom is pivoted at its bottom
        // edge; taller ones at their top.
        thisView.pivotY = if (mThisHeight < minimumHeight) toolBottomY else zoomSettings.viewPortRect.top + mThisY

        val minimumHorizontal = imageRect.left.toFloat()
        val maximumHorizontal = imageRect.right.toFloat()
        // Both pivots are clamped into the viewport rectangle.
        thisView.pivotX = Math.min(Math.max(minimumHorizontal, thisView.pivotX), maximumHorizontal)

        val minimumVertical = imageRect.top.toFloat()
        val maximumVertical = imageRect.bottom.toFloat()

        thisView.pivotY = Math.min(Math.max(minimumVertical, thisView.pivotY), maximumVertical)

        if (KeyboardUtils.isKeyboardOpen) {
            overlayPositioner.handleOpen()
        }
    }

    override fun disableScroll() {
        documentActivityHost.disableScroll()
    }

    /**
     * Returns null when the page has no tool list.
     */
    override fun findToolForEvent(event: MotionEvent, fillable: Boolean): BaseTool? {
        // If tools are not created
        page.tools ?: return null

        // Unlocked tools under the touch point
        val allTools = page.tools!!.filter {
            !it.isLocked
        }.filter { it.isTouchInside(event) }

        var foundTool: BaseTool? = null

        // The first non-fillable hit wins. If every hit is fillable, the first one is returned,
        // and null is returned when nothing was hit.
        for (toolAtIndex in allTools) {
            if (!toolAtIndex.isFillable) {
                foundTool = toolAtIndex
                break
            }
        }

        if (foundTool == null && allTools.isNotEmpty()) {
            foundTool = allTools[0]
        }
        return foundTool
    }

    override fun enableScroll() {
        documentActivityHost.enableScroll()
    }

    override fun findTool(event: MotionEvent): BaseTool? {
        // Returns null when no toolbar item is selected. Otherwise the tool is built from the
        // event and that item.
        val currentItem = documentActivityHost.currentItem ?: return null
        return createToolForItem(event, currentItem)
    }

    /**
     * Hides the keyboard, clears the focused tool and resets the toolbar if required.
     */
    override fun cancelSelection() {
        // The keyboard is hidden and the tool's focus cleared before the field is nulled. Nulling
        // goes through setFocusedTool, which tells the host when a fillable tool loses focus.
        KeyboardUtils.hideKeyboard(currentTool?.view)
        currentTool?.clearFocus()
        if (documentActivityHost.needToChangeToolbarOnFocusLost()) {
            documentActivityHost.changeToolbarView(null)
        }
        currentTool = null
    }

    /**
     * A null tool clears focus, which itself cancels the selection. The assignment comes next,
     * then clearSelection, which returns early for null.
     */
    fun setCurrentToolAndFocus(tool: BaseTool?) {
        if (tool == null) {
            clearFocus()
        } else {
            tool.requestFocus()
        }
        currentTool = tool
        clearSelection()
    }

    /**
     * onMeasure doubles the measured size, so this undoes that scale. Example: with scale 0.5 and
     * a measured height of 1600, this gives 1600 / 0.5 / 2 = 1600.
     */
    val correctHeight: Int get() = (height / scaleY / 2f).roundToInt()

    val correctWidth: Int get() = (width / scaleX / 2f).roundToInt()

    val currentToolText: String? get() =
        (focusedTool as? AbstractTextTool)?.text

    override fun getCurrentToolbarIem(): ToolType? =
        documentActivityHost.currentItem

    fun getDateFormat(): String? {
        return (focusedTool as? TextDateTool)?.format
    }

    override fun getOverlayHeight(): Int {
        return correctHeight
    }

    fun getOverlayScale(): Float = scaleX

    override fun getOverlayWidth(): Int {
        return correctWidth
    }

    override fun dispatchTouch(event: MotionEvent?) {
        // The event must be non-null. The handler is always told to treat it as a tap with the
        // flag true, plus the host's current mode.
        logDebug("onTap $event")
        documentActivityHost.toolbarAnimationEnabled = true
        touchHelper.onToolTap(
            event!!,
            true,
            documentActivityHost.isL2FOrS2S
        )
    }

    override fun hideOverlay() {
        // Acts only after dismissToolbar. The flag is cleared only when the current tool is a text
        // tool, whose keyboard is shown again. The positioner refresh is posted so it runs after
        // layout.
        if (!needsRefocus) return
        if (currentTool != null && currentTool is AbstractTextTool) {
            KeyboardUtils.showKeyboard(
                (currentTool as AbstractTextTool).view
            )
            needsRefocus = false
        }
        post { refreshAfterLayout() }
    }

    override fun isL2FOrS2S(): Boolean {
        return documentActivityHost.isL2FOrS2S
    }

    override fun isOnline(): Boolean {
        return documentActivityHost.isOnline
    }

    override fun isOperationsUnavailable(tool: BaseTool?): Boolean {
        return documentActivityHost.isOperationsUnavailable(tool)
    }

    override fun dismissToolbar() {
        // Acts only while the keyboard is open and a tool is focused. needsRefocus lets
        // hideOverlay bring the keyboard back later.
        if (!KeyboardUtils.isKeyboardOpen) return
        currentTool?.let {
            overlayPositioner.reset()
            KeyboardUtils.closeKeyboard(it.view, false)
            overlayPositioner.handleClose()
            needsRefocus = true
        }
    }

    override fun handleTouch(customEvent: MotionEvent) {
        // Online with a selected toolbar item, the gallery opens with the touch coordinates.
        // Offline, only the offline dialog is shown.
        if (documentActivityHost.isOnline) {
            documentActivityHost.currentItem?.let {
                documentActivityHost.openSubComponent(
                    createGalleryIntent(
                        customEvent.x,
                        customEvent.y,
                        it
                    ), 190
                )
            }
        } else {
            documentActivityHost.showOfflineDialog()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Dependencies are reloaded only once bindPage has created the controller.
        if (::conditionalToolsListener.isInitialized) {
            conditionalToolsListener.loadDependencies()
        }
        // A new layout listener is registered on each attach.
        addOnLayoutChangeListener(
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    onLayoutChanged(
                        view, left, top, right,
                        bottom, oldLeft, oldTop, oldRight, oldBottom
                    )
                }
            })
        overlayPositioner.attach(this)
    }

    override fun onCheckMarkUpdate(tool: BaseTool, check: Boolean) {
        // Dependencies are reloaded before the host hears of the change, so dependent tools are
        // current when it reacts.
        conditionalToolsListener.loadDependencies()
        documentActivityHost.onCheckMarkUpdate(tool, check)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The positioner is detached with saveAll set when the view leaves the window.
        overlayPositioner.detach(saveAll = true)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        logDebug("onInterceptTouchEvent $ev")
        val superValue = super.onInterceptTouchEvent(ev!!)
        // The handler gets the default result and decides what is finally returned.
        return touchHelper.onInterceptTouch(ev, superValue)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Example: a 1600 px wide layout at scale 2 is 800 unscaled wide, giving an offset of 400.
        val width = (right - left) / PageScale.get().scale
        val height = (bottom - top) / PageScale.get().scale
        val offsetX = width / 2f
        val offsetY = height / 2f
        // The default layout places the tool views before the sublayer views are added beneath
        // them.
        super.onLayout(changed, left, top, right, bottom)
        layoutPageViews(offsetX, offsetY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Before a page is bound, default measuring is used.
        if (!::page.isInitialized) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val size = measurePageSize(widthMeasureSpec, heightMeasureSpec)

        // calculates scale
        PageScale.get().setSizeRatio(page.bitmap.width, size.x)

        // set unscaled bounds
        bounds[0, 0, size.x] = size.y

        // set current scale
        val scale = PageScale.get().scale
        // A pivot of 0,0 anchors the scaling at the top-left corner.
        pivotX = 0f
        pivotY = 0f
        scaleX = scale
        scaleY = scale

        // measure children with unscaled dimension
        measureChildren(
            MeasureSpec.makeMeasureSpec(
                size.x,
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(
                size.y,
                MeasureSpec.AT_MOST
            )
        )

        // set scaled dimension
        setMeasuredDimension((size.x * 2f).roundToInt(), (size.y * 2f).roundToInt())
    }

    /**
     * Moves this overlay onto the parent's first child and records that child's rectangle as the
     * viewport in ZoomSettings. clearSelection later pivots inside that rectangle. The parent must
     * be a ViewGroup with at least one child.
     */
    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
        x = (parent as ViewGroup).getChildAt(0).x
        y = (parent as ViewGroup).getChildAt(0).y
        val zoomCompanion: ZoomSettings.Companion = ZoomSettings.Companion
        val zoomSettings = zoomCompanion.instance
        // set image location on screen with relation to pager starting position for this page
        zoomSettings.setViewPortRect(
            RectF(
                x, y,
                x + (parent as ViewGroup).getChildAt(0).width,
                y + (parent as ViewGroup).getChildAt(0).height
            )
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        logDebug(event.toString())
        // The event must be non-null. The handler sees the default result and returns the final
        // one.
        val superValue = super.onTouchEvent(event!!)
        return touchHelper.onTouchEvent(event, superValue)
    }

    /**
     * Recreates the views of the page tools, fillable tools first.
     */
    fun refreshTools() {
        // Removes every child, sublayer views included; layoutPageViews adds sublayers back on the
        // next layout.
        removeAllViews()

        val visibleTools: MutableList<BaseTool> = ArrayList()
        val invisibleTools: MutableList<BaseTool>
        // Fillable tools are added before all others, and each group keeps page order.
        val forms = page.tools?.filter { it.isFillable }
        if (forms != null) {
            visibleTools.addAll(forms)
        }

        invisibleTools = page.tools?.filter { !it.isFillable }?.toMutableList() ?: mutableListOf()
        val orderedTools: MutableList<BaseTool> = ArrayList()

        if (!visibleTools.isNullOrEmpty()) {
            orderedTools.addAll(visibleTools)
        }
        if (!invisibleTools.isNullOrEmpty()) {
            orderedTools.addAll(invisibleTools)
        }

        for (tool in orderedTools) {
            // create and add tool
            val toolView = tool.prepareView(this)
            // A width or height of 0 becomes WRAP_CONTENT; other sizes are truncated to whole
            // pixels.
            if (toolView.layoutParams == null) {
                val wrap = LayoutParams(
                    if (tool.width == 0f) ViewGroup.LayoutParams.WRAP_CONTENT else tool.width.toInt(),
                    if (tool.height == 0f) ViewGroup.LayoutParams.WRAP_CONTENT else tool.height.toInt()
                )
                toolView.layoutParams = wrap
            }
            // Index -1 appends the view at the end. Layout is not suppressed.
            addViewInLayout(toolView, -1, toolView.layoutParams, false)
        }

        // Validation is posted so it runs after the new views are attached.
        post { validateTools() }
    }

    fun syncTools() {
        deleteCurrentTool()
    }

    fun clearToolState() {
        toggleOrOpenTool()
    }

    fun setDocumentHost(host: EditorToolsView) {
        // The host also becomes the positioner's listener. Most methods here read the host, so
        // this must be called before them.
        documentActivityHost = host
        overlayPositioner.setListener(host)
    }

    fun setFont(fontName: String?) {
        // For text tools the font name must be non-null.
        if (focusedTool is AbstractTextTool) {
            (focusedTool as AbstractTextTool).setFontFamily(fontName!!)
        }
    }

    fun setFontSize(size: Int) {
        // A TextTool uses setSize; any other AbstractTextTool uses setFontSize; all other tools
        // are ignored.
        if (focusedTool is TextTool) {
            (focusedTool as TextTool).setSize(size.toFloat())
        } else if (focusedTool is AbstractTextTool) {
            (focusedTool as AbstractTextTool).setFontSize(size.toFloat())
        }
    }

    fun setStyle(style: TextSettingsDialog.TextStyle2?) {
        if (focusedTool is AbstractTextTool) {
            (focusedTool as AbstractTextTool).applyTextStyle(style)
        }
    }

    fun setToolBackgroundColor(colorHex: String?) {
        // Only textbox and sticky tools take a background colour.
        if (focusedTool is TextboxTool) {
            (focusedTool as TextboxTool).setBgColor(colorHex)
        } else if (focusedTool is StickyTool) {
            (focusedTool as StickyTool).setBgColor(colorHex)
        }
    }

    fun setToolBorderColor(colorHex: String?) {
        // Only textbox tools take a border colour.
        if (focusedTool is TextboxTool) {
            (focusedTool as TextboxTool).setBorderColor(colorHex)
        }
    }

    fun setToolColor(toHexString: String) {
        if (focusedTool != null) {
            focusedTool!!.updateColor(toHexString, context)
        }
    }

    override fun showOfflineDialog() {
        documentActivityHost.showOfflineDialog()
    }

    fun bindPage(page: PdfPage) {
        // Tool views are rebuilt before the dependency controller is created. requestLayout then
        // re-measures against the new page bitmap.
        this.page = page
        refreshTools()
        conditionalToolsListener = DependencyController(page)
        requestLayout()
    }

    /**
     * Drops the focus from the current tool and sends what it holds.
     */
    fun clearFocusAndSend() {
        // The tool is captured first, because cancelSelection nulls the focus before the save.
        val tool = focusedTool ?: return
        cancelSelection()
        saveToolToDocument(documentActivityHost, tool, Point(correctWidth, correctHeight))
    }

    fun clearFocusedToolData() {
        val tool = focusedTool;
        // The bars are refreshed so they show the cleared tool.
        if (tool != null) {
            tool.clearTool()
            documentActivityHost.updateBars(tool)
        }
    }


    fun normalizeFocusedTool() {
        // The focused tool is shrunk against the overlay's correct size; nothing happens when no
        // tool is focused.
        focusedTool?.let { it.shrinkTool(correctWidth, correctHeight) }
    }
}
