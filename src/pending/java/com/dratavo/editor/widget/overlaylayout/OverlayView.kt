/*
 * Manages the editable layer drawn over one PDF page. It adds a child view for each page tool,
 * places sub-layer views behind them, scales itself to the page and hands touch handling to a
 * lazily created touch helper. Commands for navigation, styling, dates, dropdowns and sizing all
 * act on the single `focusedTool` field. Lost-focus and checkmark callbacks forward changes to the
 * document host as operations and re-check conditional tools. `setDocumentHost` and `buildOverlay`
 * must run before touch, focus or checkmark callbacks, because the host, the page and the
 * conditions listener are `lateinit`.
 */
package com.dratavo.editor.widget.overlaylayout

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.dialog.CustomDialog
import com.dratavo.common_uses.tools.BaseProperties
import com.dratavo.protocol.Id
import com.dratavo.common_uses.tools.Operation
import com.dratavo.common_uses.utils.KeyboardUtils
import com.dratavo.editor.activity.DocumentActivityHost
import com.dratavo.editor.fragment.DatePickerFragment
import com.dratavo.editor.fragment.DropdownDialog
import com.dratavo.editor.model.PdfPage
import com.dratavo.editor.toolbar.ToolbarItem
import com.dratavo.editor.utils.EditorKeyboardManager
import com.dratavo.editor.utils.FormulaUtils
import com.dratavo.editor.utils.checkTap
import com.dratavo.editor.utils.convertToolToOperation
import com.dratavo.editor.utils.decreaseSize
import com.dratavo.editor.utils.increaseSize
import com.dratavo.editor.utils.prepareView
import com.dratavo.editor.utils.setStyle
import com.dratavo.editor.utils.skipTool
import com.dratavo.editor.utils.dialogs.TextSettingsDialogFragment
import com.dratavo.editor.widget.pagelayout.PageLayout
import com.dratavo.editor.widget.pagelayout.ZoomHolder
import com.dratavo.editor.widget.widget.ToolDimensionUtils
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.CheckMarkToolContent
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkToolTemplate
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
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
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.editor.widget.widget.tool.DateStampInterface
import com.dratavo.R
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class OverlayView : FrameLayout, PageLayout.OnSingleTapListener, OverlayViewHost,
    AbstractTextTool.TextChangedCallback, CheckmarkTool.OnCheckMarkUpdateListener, PageLayout.PageScrollListener {

    private val TAG = this::class.java.simpleName
    /**
     * Holds the page-sized bounds from the last measure pass; `moveViewPoint` declares its own
     * local rect with the same name instead of using this one.
     */
    private val viewRect = Rect()
    /**
     * Keyboard tracking is registered on attach and in `onEnd`, and unregistered on detach, in
     * `onStart` and while a tool is being moved.
     */
    private val keyboardListener = EditorKeyboardManager()
    /**
     * Set when the keyboard was hidden because a tool started moving, so
     * `showKeyboardAfterMoveEventIfNecessary` reopens it only in that case.
     */
    private var closedForMove = false

    /**
     * Built on first use, so the helper is only created once a tap or touch actually reaches this
     * view.
     */
    private val touchHelper: OverlayViewTouchHelper by lazy(OverlayViewTouchHelperClosure2(this))

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0)

    /**
     * Touching this before `buildOverlay` or `setDocumentHost` throws
     * `UninitializedPropertyAccessException`; the layout and attach paths guard with
     * `isInitialized`.
     */
    lateinit var page: PdfPage
    lateinit var documentActivityHost: DocumentActivityHost

    /**
     * The one tool that editing commands act on; `getCurrentTool` and `setCurrentTool` read and
     * write this field directly.
     */
    private var focusedTool: Tool? = null
    /**
     * Created in `buildOverlay`; `onCheckMarkUpdate` uses it without an initialization check, so
     * checkmark updates must not arrive before the overlay is built.
     */
    private lateinit var conditionalToolsListener: ConditionalToolsListener

    /**
     * The measured size is twice the page extent and the view is scaled, so this recovers the
     * unscaled page width: a width of 2000 with `scaleX` 0.5 gives 2000 / 0.5 / 2 = 2000.
     */
    val correctWidth: Int
        get() = (width / scaleX / 2).roundToInt()

    val correctHeight: Int
        get() = (height / scaleY / 2).roundToInt()

    /**
     * `page` is assigned first because `attachTools` reads it, and the conditions listener is
     * created only once the tool views exist.
     */
    fun buildOverlay(page: PdfPage) {
        this.page = page
        attachTools()
        conditionalToolsListener = ConditionalToolsListener(page)
        requestLayout()
    }

    /**
     * Runs through the host's tool list; for every other radio tool with the same name and the
     * same `radioValue`, it copies this radio's checked state, sends that change as an operation,
     * then unchecks each of that tool's group items and sends one operation per item.
     */
    override fun checkRadiotoolsWithSameName(radio: Tool, isChecked: Boolean) {
        if (radio !is RadiogroupTool) {
            return
        }
        for (tool: Tool in tools) {
            if (tool !is RadiogroupTool) {
                continue
            }

            if (tool.name == radio.name) {
                if (tool != radio) {
                    val secondRadioButtonProperties = tool.properties.template as CheckmarkToolTemplate
                    val firstRadioButtonProperties = radio.properties.template as CheckmarkToolTemplate
                    // Radios that share a name but carry a different value are left untouched.
                    if (secondRadioButtonProperties.radioValue != firstRadioButtonProperties.radioValue)
                        continue
                    tool.setChecked((radio.properties.content as CheckMarkToolContent).checked)
                    documentActivityHost.sendOperation(
                        NewMessage(
                            tool.convertToolToOperation()
                        )
                    )

                    for ((_, value) in tool.radioGroupItems) {
                        (value as RadiogroupTool)
                            .setChecked(false, true, true)
                        documentActivityHost.sendOperation(
                            NewMessage(
                                value.convertToolToOperation()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Unchecks every entry in the given radio's group items and sends one operation per entry; the
     * tool itself is not changed, and non-radio tools are ignored.
     */
    fun uncheckOtherRadioButtonsFromGroup(tool: Tool) {
        if (tool !is RadiogroupTool) {
            return
        }
        for ((_, value) in tool.radioGroupItems) {
            (value as RadiogroupTool)
                .setChecked(false, true, true)
            documentActivityHost.sendOperation(
                NewMessage(
                    value.convertToolToOperation()
                )
            )
        }
    }

    /**
     * Sub-layers are re-placed on every layout pass, using the laid-out size converted out of
     * screen scale.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val calcHeight = (bottom - top) / ToolDimensionUtils.getInstance().viewToScreenDependency
        val calcWidth = (right - left) / ToolDimensionUtils.getInstance().viewToScreenDependency

        // The size is halved to match the doubled measured dimension set in `onMeasure`.
        attachSubLayers(calcWidth / 2, calcHeight / 2)
    }

    /**
     * Each call removes every sub-layer view from its current parent and re-adds it, so repeated
     * layouts do not leave duplicates; a missing page or null sub-layer list makes this a no-op.
     */
    private fun attachSubLayers(parentW: Float, parentH: Float) {
        if (!this::page.isInitialized) {
            return
        }
        val subLayers = page.subLayers ?: return

        for (sublayer in subLayers) {
            val view: View = sublayer.getView(context, page.position)
            // A view may only have one parent, so it is detached first; otherwise `addView` would
            // throw.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            // Sub-layers are not focusable or clickable, so they do not consume taps meant for the
            // tool views above them.
            view.isFocusable = false
            view.isFocusableInTouchMode = false
            view.isClickable = false

            // Note that `getViewPlace` takes height first and width second, the reverse of this
            // method's parameter order.
            val bounds: Rect = sublayer.getViewPlace(parentH.roundToInt(), parentW.roundToInt())
            // Index 0 puts the sub-layer below all tool views in drawing order.
            this.addView(view, 0)
            view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
    }

    /**
     * Rebuilds the children from the page's tool list, adding fillable tools before the others.
     * Later children draw on top, so non-fillable tools end up above fillable ones.
     */
    fun attachTools() {
        // clear
        this.removeAllViews()

        val fillableTools =
            page.tools?.filter { it.isFillable }

        val waitingTools =
            page.tools?.filter {
                !it.isFillable
            }

        val toolsList =
            ArrayList<Tool>()

        fillableTools?.let { fillableToolsList ->
            if (fillableToolsList.isNotEmpty()) {
                toolsList.addAll(fillableToolsList)
            }
        }

        waitingTools?.let { waitingToolsNotFillable ->
            if (waitingToolsNotFillable.isNotEmpty()) {
                toolsList.addAll(waitingToolsNotFillable)
            }
        }
        // add
        for (tool in toolsList) {
            val toolView = prepareView(tool, this)
            // A tool width or height of exactly 0 becomes `WRAP_CONTENT`; any other value is
            // truncated, so 120.7f becomes 120.
            if (toolView.layoutParams == null) {
                toolView.layoutParams = FrameLayout.LayoutParams(
                    if (tool.width.compareTo(0f) == 0) {
                        LayoutParams.WRAP_CONTENT
                    } else {
                        tool.width.toInt()
                    },
                    if (tool.height.compareTo(0f) == 0) {
                        LayoutParams.WRAP_CONTENT
                    } else {
                        tool.height.toInt()
                    }
                )
            }
            // Adds the child during layout; the final `false` lets a layout request still be
            // issued.
            this.addViewInLayout(toolView, -1, toolView.layoutParams, false)
        }

        // Posted so formulas and validators run after the new child views are attached.
        post {
            FormulaUtils.countAllFormulasOnDocumentOpening(page.document)
            // re-validate filled text tools that have a validator
            for (textTool in page.document.socketStorage.tools) {
                // Only `TextTool` instances that have a validator id and a template validator, and
                // whose text is non-empty with a view present, are re-validated.
                if (textTool.hasValidatorId() &&
                    textTool.properties.template.validator != null &&
                    textTool is TextTool
                ) {
                    if (!TextUtils.isEmpty(textTool.text) &&
                        textTool.view != null
                    ) {
                        val isValid = textTool.validate(textTool.text,
                            (textTool.properties.template as TextToolTemplate).validator
                        )
                        // Marks the view activated when the text fails validation, and clears it
                        // when the text passes.
                        textTool.view.isActivated = !isValid
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After re-attachment, conditional tools are re-evaluated if the overlay was already
        // built.
        if (this::conditionalToolsListener.isInitialized) {
            conditionalToolsListener.onConditionsCheck()
        }
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        }
        // Paired with the unregister call in `onDetachedFromWindow`.
        keyboardListener.registerForKeyboardEvent(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        keyboardListener.unregisterForKeyboardEvent()
    }

    /**
     * Until a page is set, default measuring is used. Afterwards, the page-to-view ratio is
     * updated from the page width and the measured width, and the overlay is scaled by that ratio
     * around its top-left corner.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!this::page.isInitialized) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val res = measureLayout(this, widthMeasureSpec, heightMeasureSpec)

        val pageWidth = page.page.width
        val viewWidth = res.x
        ToolDimensionUtils.getInstance().countViewDependency(pageWidth, viewWidth)
        viewRect.set(0, 0, res.x, res.y)

        val scale = ToolDimensionUtils.getInstance().viewToScreenDependency

        // update scale
        this.pivotX = 0f
        this.pivotY = 0f
        this.scaleX = scale
        this.scaleY = scale

        // Children are measured against the unscaled page extent `res`, not the doubled measured
        // size.
        measureChildren(
            MeasureSpec.makeMeasureSpec(res.x, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(res.y, MeasureSpec.AT_MOST)
        )

        // The reported size is double the page extent; `correctWidth`, `correctHeight` and
        // `onLayout` divide by 2 to undo this.
        setMeasuredDimension(
            (res.x * 2f).roundToInt(),
            (res.y * 2f).roundToInt()
        )
    }

    /**
     * Copies the position of the parent's first child and publishes that child's bounds as the
     * zoom viewport; the parent must be a `ViewGroup` with at least one child.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        x = (parent as ViewGroup).getChildAt(0).x
        y = (parent as ViewGroup).getChildAt(0).y
        ZoomHolder.getInstance().setViewPortRect(
            RectF(
                x, y, x + (parent as ViewGroup).getChildAt(0).width,
                y
                        + (parent as ViewGroup).getChildAt(0).height
            )
        )
    }

    /**
     * Toolbar animation is re-enabled before the helper handles the tap; a null event throws
     * because of `!!`.
     */
    override fun onTap(ev: MotionEvent?) {
        log("onTap $ev")
        documentActivityHost.setToolbarAnimationEnabled(true)
        touchHelper.singleTap(ev!!)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        log("onInterceptTouchEvent $ev")
        // The default intercept result is computed first and passed along, so the helper can fall
        // back to it.
        return touchHelper.onInterceptTouchEvent(ev!!, super.onInterceptTouchEvent(ev))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        log(event.toString())
        return touchHelper.onTouchEvent(event!!, super.onTouchEvent(event))
    }

    /**
     * Between `onStart` and `onEnd`, keyboard events are not tracked; `onEnd` registers tracking
     * again.
     */
    override fun onStart() {
        keyboardListener.unregisterForKeyboardEvent()
    }

    override fun onEnd() {
        keyboardListener.registerForKeyboardEvent(this)
    }

    private fun log(message: String) {
        Log.d(TAG, message)
    }

    /**
     * Does nothing without a focused tool; the overlay's unscaled size is passed along as the
     * bounds for resizing.
     */
    fun increaseTool() {
        focusedTool?.let {
            increaseSize(it, correctWidth, correctHeight)
        }
    }

    fun decreaseTool() {
        focusedTool?.let {
            decreaseSize(it, correctWidth, correctHeight)
        }
    }

    /**
     * hides a keyboard before clearing a focus
     */
    override fun clearToolFocus() {
        // The keyboard is hidden while the tool's view is still available, before focus is cleared
        // and the current tool is dropped.
        KeyboardUtils.hideKeyboard(currentTool?.view)
        currentTool?.clearFocus()
        // The toolbar is reset only when the host asks for it.
        if (documentActivityHost.needToChangeToolbarOnFocusLost()) {
            documentActivityHost.changeToolbarView(null)
        }
        currentTool = null
    }

    /**
     * With null, `clearFocus` runs `clearToolFocus`, which already nulls the current tool;
     * otherwise the tool requests focus. In both cases the pivot is then moved toward the tool.
     */
    fun focusTool(tool: Tool?) {
        if (tool == null) {
            clearFocus()
        } else
            tool.requestFocus()
        currentTool = tool
        moveViewPoint()
    }


    /**
     * Needs a network connection and a selected toolbar item; with no item selected, nothing
     * happens even when online.
     */
    override fun openGallery(ev: MotionEvent) {
        if (documentActivityHost.isOnline) {
            if (documentActivityHost.currentItem != null) {
                documentActivityHost.openSubComponent(
                    getGalleryIntent(
                        this, ev.x, ev.y,
                        documentActivityHost.currentItem!!
                    ), 190
                )
            }
        } else {
            documentActivityHost.showOfflineDialog()
        }
    }

    override fun openDatePicker() {
        // Assumes the focused tool is a `TextDateTool` with a `TextView`; a null tool or any other
        // type throws.
        val dateText = (focusedTool!!.view as TextView).text.toString()
        documentActivityHost.openSubComponent(
            DatePickerFragment.newInstance(
                dateText, (focusedTool as TextDateTool)
                    .dateFormat
            )
        )
    }

    //--------------------------------------Tools------
    fun deleteTool() {
        deleteToolInternal(this)
    }

    /**
     * Returns false when nothing is focused or there is no next fillable tool, which makes
     * `moveToNextFillable` close editing instead.
     */
    fun nextTool(): Boolean {
        if(focusedTool == null) {
            return false
        }
        documentActivityHost.setToolbarAnimationEnabled(true)
        val nextTool =
            page.getNextFillableTool(focusedTool!!) ?: return false
        // When offline, image and signature targets open the offline dialog; true is returned so
        // the caller treats the step as handled.
        if (!isOnline &&
            (nextTool.getType() == ToolbarItem.TOOL_IMAGE.type ||
                    nextTool.getType() == ToolbarItem.TOOL_SIGN.type)
        ) {
            showOfflineDialog()
            return true
        }
        // The keyboard is hidden only when leaving a text tool for a non-text tool.
        if (focusedTool is AbstractTextTool && nextTool !is AbstractTextTool) {
            KeyboardUtils.hideKeyboard((focusedTool as AbstractTextTool).view)
        }
        // For a tool on another page, the host scrolls and focuses it, and `focusedTool` here is
        // left unchanged.
        if (nextTool.pageId != page.id) {
            documentActivityHost.scrollToPageAndFocusTool(nextTool)
        } else {
            focusedTool = nextTool
            focusedTool?.requestFocus()
            moveViewPoint()
            documentActivityHost.updateNextPrevToolButtons(
                page.hasPrevTool(focusedTool!!),
                page
                    .hasNextTool(focusedTool!!)
            )
        }
        return true
    }


    /**
     * Mirrors `nextTool`, except that it has no offline check for image or signature targets.
     */
    fun previousTool(): Boolean {
        if(focusedTool == null) {
            return false
        }

        documentActivityHost.setToolbarAnimationEnabled(true)
        val prevTool =
            page.getPreviousFillableTool(focusedTool!!) ?: return false

        if (focusedTool is AbstractTextTool && prevTool !is AbstractTextTool) {
            //--need to hide keyboard when moving to another unsupported tool
            KeyboardUtils.hideKeyboard((focusedTool as AbstractTextTool).view)
        }
        if (prevTool.pageId != page.id) {
            documentActivityHost.scrollToPageAndFocusTool(prevTool)
        } else {
            focusedTool = prevTool
            focusedTool?.requestFocus()

            moveViewPoint()
            documentActivityHost.updateNextPrevToolButtons(
                page.hasPrevTool(focusedTool!!),
                page
                    .hasNextTool(focusedTool!!)
            )
        }
        return true
    }

    /**
     * Moves the parent's pivot toward the focused tool's view so zooming keeps it in sight; it
     * does nothing without a focused tool or view.
     */
    private fun moveViewPoint() {
        if (focusedTool != null) {
            val view: View? = focusedTool!!.view

            if (view != null) {
                val viewRect = Rect()
                view.getHitRect(viewRect)
                val parentView: ViewGroup = this.parent as ViewGroup
                val zoomHolder = ZoomHolder.getInstance()

                parentView.pivotX = viewRect.left.toFloat()
                // The vertical pivot scales the view's bottom edge by viewport bottom over overlay
                // height: bottom 400, viewport bottom 1200 and height 2000 give 400 × 0.6 = 240.
                parentView.pivotY =
                    viewRect.bottom * (zoomHolder.getViewPortRect().bottom / this.correctHeight)

                // Views in the right half of the viewport pin the pivot to its right edge minus
                // the view width: viewport 0–1000 with a 200-wide view at left 600 gives 800.
                if (viewRect.left >= zoomHolder.getViewPortRect().width() / 2) {
                    parentView.pivotX = (zoomHolder.getViewPortRect().right
                            - viewRect.width())
                }
                // Both pivot coordinates are then clamped into the viewport rectangle.
                parentView.pivotX = (min(
                    max(zoomHolder.getViewPortRect().left, parentView.pivotX),
                    zoomHolder.getViewPortRect().right
                ))
                parentView.pivotY = (min(
                    max(zoomHolder.getViewPortRect().top, parentView.pivotY),
                    zoomHolder.getViewPortRect().bottom
                ))
            }
        }
    }

    /**
     * Does nothing without a focused tool; after the tool's content is cleared, the host refreshes
     * its bars for that tool.
     */
    fun clearTool() {
        val focused: Tool = focusedTool ?: return

        focused.clearTool()
        documentActivityHost.updateBars(focused)
    }

    //----------------------------- Currently focused tool-----
    override fun getCurrentTool(): Tool? {
        return focusedTool
    }


    //----------------------------- Currently chosen tool in toolbar-----
    override fun getCurrentToolbarIem(): ToolbarItem? {
        return documentActivityHost.currentItem
    }

    /**
     * Returns null when no toolbar item is selected; otherwise the new tool is built at the event
     * position.
     */
    override fun buildToolByToolbarIem(ev: MotionEvent): Tool? {
        val item = documentActivityHost.currentItem ?: return null
        return getToolByToolbarItem(this, ev, item)
    }

    override fun disableScroll() {
        documentActivityHost.disableScroll()
    }

    override fun enableScroll() {
        documentActivityHost.enableScroll()
    }

    override fun setCurrentTool(newTool: Tool?) {
        focusedTool = newTool
    }

    /**
     * Tracking is switched off before hiding, so the listener does not react to the close itself;
     * `onClose` is then called directly instead.
     */
    override fun hideKeyboardForMoveEvent() {
        if (KeyboardUtils.isKeyboardVisible.not()) {
            return
        }
        if (currentTool != null) {
            keyboardListener.unregisterForKeyboardEvent()
            KeyboardUtils.hideKeyboard(currentTool!!.view, false)
            keyboardListener.onClose()
            closedForMove = true
        }
    }

    /**
     * The flag is cleared only when the current tool is a text tool, but tracking is always
     * re-registered on the next message loop pass once the flag was set.
     */
    override fun showKeyboardAfterMoveEventIfNecessary() {
        if (!closedForMove) {
            return
        }
        if (currentTool != null && currentTool is AbstractTextTool) {
            KeyboardUtils.showKeyboard((currentTool as AbstractTextTool).view)
            closedForMove = false
        }
        post {
            keyboardListener.registerForKeyboardEvent(this)
            keyboardListener.onOpen()
        }
    }

    override fun getOverlayScale(): Float {
        return this.scaleX
    }

    override fun getOverlayWidth(): Int {
        return this.correctWidth
    }

    override fun getOverlayHeight(): Int {
        return this.correctHeight
    }

    override fun addTool(tool: Tool, focus: Boolean) {
        addToolInternal(this, tool, focus = focus)
    }


    fun setToolColor(toHexString: String) {
        focusedTool?.updateColor(toHexString, context)
    }

    fun setStyle(style: TextSettingsDialogFragment.TextStyle?) {
        if (focusedTool is AbstractTextTool) {
            (focusedTool as AbstractTextTool)
                .setStyle(style)
        }
    }

    /**
     * `when` takes the first matching branch, so `TextTool` uses `setSize`, and other text tools
     * use `setFontSize`.
     */
    fun setFontSize(size: Int) {
        when (focusedTool) {
            is TextTool -> (focusedTool as TextTool)
                .setSize(size)
            is AbstractTextTool ->
                (focusedTool as AbstractTextTool)
                    .setFontSize(size)
        }
    }

    /**
     * A null font throws if the focused tool is a text tool.
     */
    fun setFont(font: String?) {
        (focusedTool as? AbstractTextTool)?.setFontFamily(font!!)
    }

    /**
     * Any failure reading the focused tool's format, including no focused tool or a tool of
     * another type, falls back to the default date format; the date is then written only for
     * `TextDateTool`.
     */
    fun setDate(calendar: Calendar) {
        val format = try {
            (focusedTool as TextDateTool).format
        } catch (e: Exception) {
            e.printStackTrace()
            TextTool.getDefaultDateFormat()
        }
        if (focusedTool is TextDateTool) {
            (focusedTool as TextDateTool)
                .setText((focusedTool as TextDateTool).generateDate(calendar, format))
        }
    }

    fun getCurrentToolText(): String? {
        return (focusedTool as? AbstractTextTool)?.text
    }

    fun getDateFormat(): String? {
        return (focusedTool as? TextDateTool)?.format
    }


    /**
     * Only text box and sticky tools take a background color; others ignore it.
     */
    fun setToolBackgroundColor(color: String?) {
        if (focusedTool is TextboxTool) {
            (focusedTool as TextboxTool).setBgColor(color)
        } else if (focusedTool is StickyTool) {
            (focusedTool as StickyTool).setBgColor(color)
        }
    }

    fun setToolBorderColor(color: String?) {
        if (focusedTool is TextboxTool) {
            (focusedTool as TextboxTool).setBorderColor(color)
        }
    }

    /**
     * The focused tool must implement `DateStampInterface`; afterwards it is normalized to the
     * overlay's unscaled size.
     */
    fun switchDateStamp() {
        (focusedTool as DateStampInterface).switchDateStamp()

        (focusedTool!!).normalize(correctWidth, correctHeight)
    }

    override fun setDefaultToolbarItem() {
        documentActivityHost.setDefaultToolbarItem()
    }

    /**
     * The host must also implement `KeyboardHeightProvider`, or the cast throws.
     */
    fun setDocumentHost(documentActivityHost: DocumentActivityHost) {
        this.documentActivityHost = documentActivityHost
        keyboardListener.setKeyboardHeightProvider(documentActivityHost as EditorKeyboardManager.KeyboardHeightProvider)
    }

    fun bottomAction() {
        bottomABActionInternal(this)
    }

    /**
     * Tool focus, keyboard and toolbar state are cleared before the view's own focus.
     */
    override fun clearFocus() {
        clearToolFocus()
        super.clearFocus()
    }

    /**
     * The focused tool must be a non-null `TextTool`.
     */
    fun openDropDownDialog() {
        documentActivityHost.openSubComponent(
            DropdownDialog.getInstance(focusedTool!! as TextTool)
        )
    }

    /**
     * Applies only to a fillable dropdown tool. Empty text re-enables the field and shows the
     * keyboard on its next message loop pass; non-empty text updates the bars only when `apply` is
     * true.
     */
    fun onTextSelected(text: String?, apply: Boolean) {

        if (focusedTool !is TextDropdownTool) {
            return
        }

        val merge = focusedTool ?: return
        if (merge.isFillable) {
            (focusedTool as TextTool).setText(text)
            if (TextUtils.isEmpty(text)) {
                val filtered = focusedTool!!.view as EditText
                filtered.post {
                    filtered.isEnabled = true
                    KeyboardUtils.showKeyboard(filtered)
                }
            } else if (apply) {
                documentActivityHost.updateBars(focusedTool!!)
            }
        }
    }

    fun onSkip() {
        moveToNextFillable()

    }

    /**
     * When `nextTool` returns false, focus is cleared through `onOkBtn`.
     */
    override fun moveToNextFillable() {
        if (!nextTool()) {
            onOkBtn()
        }
    }

    override fun onOkBtn() {
        clearToolFocus()
    }

    /**
     * Conditions are re-checked before the host is notified, so conditional tools reflect the new
     * checkmark state.
     */
    override fun onCheckMarkUpdate(tool: Tool, isChecked: Boolean) {
        conditionalToolsListener.onConditionsCheck()
        documentActivityHost.onCheckMarkUpdate(tool, isChecked)
    }

    fun isSignOnly(): Boolean = documentActivityHost.isSignOnly()

    /**
     * Skips excluded tools and collects every tool under the event. It prefers the first
     * non-fillable hit and falls back to the first hit; hits [fillable A, annotation B] return B,
     * and no hits return null.
     */
    override fun findToolForMotionEvent(ev: MotionEvent, focus: Boolean): Tool? {

        val toolList = page.tools ?: return null
        var tool: Tool? = null
        val filteredList: MutableList<Tool> =
            ArrayList()
        for (t in page.tools!!) {
            if (skipTool(t)) {
                continue
            }
            if (checkTap(t, ev)) {
                filteredList.add(t)
            }
        }
        for (t in filteredList) {
            if (!t.isFillable) {
                tool = t
                break
            }
        }
        if (tool == null && filteredList.isNotEmpty()) {
            tool = filteredList[0]
        }
        return tool
    }

    override fun isOnline(): Boolean {
        return documentActivityHost.isOnline
    }

    override fun showOfflineDialog() {
        documentActivityHost.showOfflineDialog()
    }

    override fun showExitFillableModeDialog() {
        documentActivityHost.openSubComponent(
            CustomDialog.newInstance(
                140,
                "", context.getString(R.string.dialog_exit_fillable_text),
                context.getString(R.string.btn_ok),
                context.getString(R.string.cancel)
            )
        )
    }


    fun onFocusGained(view: View) {
        keyboardListener.setAnchorView((view))
    }

    fun onLostFocus(view: View) {
        if (this::conditionalToolsListener.isInitialized) {
            conditionalToolsListener.onConditionsCheck()
        }

        // The view's tag must hold its `Tool`. Hidden tools produce no operation, but conditions
        // are still re-checked first.
        val tool = view.tag as Tool
        if (!tool.isVisible) {
            return
        }
        // The overlay's unscaled size is sent along with the tool.
        sendOperation(documentActivityHost, tool, Point(correctWidth, correctHeight))
    }

    override fun isOperationsUnavailable(tool: Tool?): Boolean {
       return documentActivityHost.isOperationsUnavailable(tool)
    }

    /**
     * Returns the host's list rather than `page.tools`, so radio grouping in
     * `checkRadiotoolsWithSameName` spans the tools that list contains.
     */
    override fun getTools(): List<Tool> {
        return documentActivityHost.tools
    }


    companion object {
        private const val FOCUS_TOOL_PIVOT_X_CORRECTOR = 14.6f

        /**
         * Converts Tool to Operation
         *
         * @param tool - source for Primary Operation
         * @return Operation built from the tool, or null if the tool has no content
         * @see Operation
         * @see Tool
         * @see BaseProperties
         * @see Id
         */

        @JvmStatic
        fun convertToolToOperation(tool: Tool): Operation? {
            // The tool's own properties are changed in place before they are wrapped, so these
            // edits stay on the tool.
            if (tool.properties.content == null) return null

            // Fillable and formula tools link their content to the template id.
            if (tool.isFillable || tool.isFormula) {
                tool.properties.content.linkId = tool.properties
                    .template
                    .id
            }

            // Signatures get type "signature" and a subtype of curve, image or text, written to
            // both the properties and the content; other signature classes get no subtype.
            if ("signature" == tool.type) {
                tool.properties.content.type = "signature"
                if (tool is SignatureCurveTool) {
                    tool.properties.subType =
                        "curve"
                    (tool.properties.content as SignatureCurveToolContent)
                        .subType = "curve"
                } else if (tool is SignatureImageTool) {
                    tool.properties.subType =
                        "image"
                    (tool.properties.content as SignatureImageToolContent)
                        .subType = "image"
                } else if (tool is SignatureTextTool) {
                    tool.properties.subType =
                        "text"
                    (tool.properties.content as SignatureTextToolContent)
                        .subType = "text"
                }
            }
            val operation = Operation()
            // The operation holds the tool's properties object itself; the cast throws if they are
            // not `BaseProperties`.
            operation.properties = tool.properties as BaseProperties
            // A missing tool id or client id becomes 0.
            operation.id = Id(tool.id?.clientId ?: 0L)
            operation.hasChangedContent = tool.isContentChanged
            return operation
        }
    }

}
