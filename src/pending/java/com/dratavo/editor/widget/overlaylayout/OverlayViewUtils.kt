/*
 * Extension helpers that let OverlayView size itself to the page's shape, turn a touched toolbar
 * item into a new tool, add and delete tool views, build gallery intents, and report a tool's
 * state to the document host as an operation. A new tool built from a touch is registered with the
 * page before its view is created and added. Deleting the current tool reverses this and then
 * reports it through sendOperation. The helpers share the overlay's page, currentTool and
 * documentActivityHost.
 */
package com.dratavo.editor.widget.overlaylayout

import android.content.Intent
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import com.dratavo.common_uses.NewMessage
import com.dratavo.protocol.Id
import com.dratavo.common_uses.utils.KeyboardUtils
import com.dratavo.editor.activity.DocumentActivityHost
import com.dratavo.editor.activity.gallery.GalleryImageActivity
import com.dratavo.editor.activity.gallery.GallerySignActivity
import com.dratavo.editor.activity.utils.AbstractGalleryActivityHelper
import com.dratavo.editor.activity.utils.ToolsDataContainer
import com.dratavo.editor.toolbar.ToolbarItem
import com.dratavo.editor.toolbar.ToolbarItem.*
import com.dratavo.editor.utils.checkGroupTools
import com.dratavo.editor.utils.convertToolToOperation
import com.dratavo.editor.utils.prepareView
import com.dratavo.editor.utils.sendGroupTools
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.SignatureToolTemplate
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.editor.widget.widget.newtool.WriteTool
import com.dratavo.editor.widget.widget.tool.DateStampInterface

/**
 * Request code passed with the gallery intent when the bottom action opens a gallery for a
 * signature or image tool.
 */
const val GALLERY_REQUEST_CODE = 190

// Fits the page's aspect ratio into the measured bounds.
internal fun OverlayView.measureLayout(widthMeasureSpec: Int, heightMeasureSpec: Int): Point {
    // Only the sizes of the specs are read; their modes are ignored. Example: a 200x100 page has
    // ratio 2, and specs of 1000x400 give i = 500 > 400, so the result is 800x400. A 100x200 page
    // has ratio 0.5, and the same specs give i = 200, so the result is 200x400.
    var width = View.MeasureSpec.getSize(widthMeasureSpec)
    var height = View.MeasureSpec.getSize(heightMeasureSpec)
    val ratio = page.page.width.toFloat() / page.page.height.toFloat()
    if (page.page.width > page.page.height) {
        val i = (width / ratio).toInt()
        if (i > height) {
            width = (height * ratio).toInt()
        } else
            height = i
    } else {
        val i = (height * ratio).toInt()
        if (i > width) {
            height = (width / ratio).toInt()
        } else
            width = i
    }
    return Point(width, height)
}

internal fun OverlayView.getToolByToolbarItem(event: MotionEvent, toolbarItem: ToolbarItem): Tool {
    // Each tool is built at the touch point on this page. Erase, highlight and blackout share
    // HighlightTool and differ only by the type string. Date and write tools wrap the properties
    // of a freshly built text or pen tool, and any item not listed falls back to a text tool.
    return when (toolbarItem) {
        TOOL_TEXT -> TextTool.build(event.x, event.y, page.id, context)
        TOOL_DATE -> TextDateTool(TextTool.build(event.x, event.y, page.id, context).properties)
        TOOL_X -> CheckmarkTool.build(event.x, event.y, TOOL_X.subtype, page.id)
        TOOL_V -> CheckmarkTool.build(event.x, event.y, TOOL_V.subtype, page.id)
        TOOL_O -> CheckmarkTool.build(event.x, event.y, TOOL_O.subtype, page.id)
        TOOL_TEXTBOX -> TextboxTool.build(event.x, event.y, page.id)
        TOOL_STICKY -> StickyTool.build(event.x, event.y, page.id)
        TOOL_WRITE -> WriteTool(PenTool.build(event.x, event.y, page.id).properties)
        TOOL_ERASE -> HighlightTool.build(event.x, event.y, "erase", page.id)
        TOOL_HIGHLIGHT -> HighlightTool.build(event.x, event.y, "highlight", page.id)
        TOOL_BLACKOUT -> HighlightTool.build(event.x, event.y, "blackout", page.id)
        TOOL_ARROW -> ArrowTool.build(event.x, event.y, page.id)
        TOOL_LINE -> LineTool.build(event.x, event.y, page.id)
        TOOL_PEN -> PenTool.build(event.x, event.y, page.id)
        else -> TextTool.build(event.x, event.y, page.id, context)
    }
}

internal fun OverlayView.addToolInternal(tool: Tool, position: Int = -1, focus: Boolean = true) {
    // The tool is added to the page model before its view is prepared, and position is passed
    // through unchanged.
    page.addTool(tool, position)
    val view = prepareView(tool, this)
    addView(view)
    if (focus) {
        view.requestFocus()
    }
}

internal fun OverlayView.getGalleryIntent(tool: Tool): Intent {
    val template = tool.properties.template
    // A subtype restriction is forwarded only for signature templates; every other template yields
    // null.
    val restrictSubTypes = if (template is SignatureToolTemplate) template.restrictSubTypes else null
    // A tool whose type is "signature" opens the signature gallery, and any other tool opens the
    // image gallery. The tool's frame, element id, page and template subtype are packed together
    // with the user id.
    return AbstractGalleryActivityHelper.getIntent(context,
            if ("signature" == tool.type) GallerySignActivity::class.java else GalleryImageActivity::class.java,
            ToolsDataContainer(tool.x,
                    tool.y,
                    tool.height,
                    tool.width,
                    tool.properties.element.localId,
                    tool.properties.pageId, documentActivityHost.getUserId_2(), restrictSubTypes)
                    .setSubtype(tool.properties.template.subType))
}

internal fun OverlayView.getGalleryIntent(x: Float, y: Float, toolbarItem: ToolbarItem): Intent {
    // No tool exists yet at this point, so the element id is null, the frame is the tap point with
    // the overlay's own height and width, and no subtypes are restricted.
    return AbstractGalleryActivityHelper.getIntent(context,
            if (toolbarItem === ToolbarItem.TOOL_SIGN) GallerySignActivity::class.java else GalleryImageActivity::class.java,
            ToolsDataContainer(x, y, height.toFloat(), width.toFloat(), null, page.id, documentActivityHost.getUserId_2(), null))
}

internal fun sendOperation(documentActivityHost: DocumentActivityHost, tool: Tool?, parentSize: Point? = null) {
    // Only a non-null tool whose content is unchanged stops here. A null tool passes every
    // null-safe step below, sends nothing, and leaves at the defaults check.
    if (tool?.isContentChanged == false) return

    if (tool?.properties?.element == null)
        tool?.properties?.element = Id(0)

    // A tool without an id gets one built from its element, while a tool that already has an id is
    // given Id(0).
    tool?.id = if (tool?.id == null) Id(tool?.properties?.element) else Id(0)


    // Coordinates are normalized against the parent size only when one is given;
    // deleteToolInternal passes correctWidth and correctHeight.
    if (parentSize != null) tool?.normalize(parentSize.x, parentSize.y)

    tool?.properties?.getContent()?.owner = documentActivityHost.getUserId_2()
    tool?.properties?.content?.linkId = tool?.properties?.template?.id

    // Group tools are checked before this tool is converted and sent, and they are sent only
    // afterwards.
    if (tool != null) checkGroupTools(tool, documentActivityHost)

    val operation = tool?.convertToolToOperation()
    if (operation != null)
        documentActivityHost.sendOperation(NewMessage(operation))

    if (tool != null) sendGroupTools(tool, documentActivityHost)
    // Defaults are saved only when the tool provides defaultsForSaving.
    val data = tool?.defaultsForSaving ?: return
    documentActivityHost.saveToolsDefaults(data)
}

internal fun OverlayView.deleteToolInternal() {
    if (currentTool == null) return

    // The tool is held in a local variable because currentTool is cleared at the end. The tool is
    // dropped from the page, its date stamp and view are removed, and only then is it reported.
    val tool = currentTool!!
    tool.deleteTool()
    page.removeTool(tool)
    if (tool is DateStampInterface) {
        (tool as DateStampInterface).removeDateStamp(true)
    }

    removeView(tool.view)
    sendOperation(documentActivityHost, tool, Point(correctWidth, correctHeight))
    documentActivityHost.changeToolbarView(null)
    currentTool = null

    if (KeyboardUtils.isKeyboardVisible) {
        KeyboardUtils.hideKeyboard(this, false)
    }
}

internal fun OverlayView.bottomABActionInternal() {
    if (currentTool == null) return

    // Signature and image tools open a gallery and return, so none of the checks below run for
    // them.
    if (currentTool!!.isSignatureTool || currentTool!!.isImageTool) {
        documentActivityHost.openSubComponent(getGalleryIntent(currentTool!!), GALLERY_REQUEST_CODE)
        return
    }

    if (currentTool is TextDateTool) {
        openDatePicker()
    }

    if (currentTool is CheckmarkTool) {
        (currentTool as CheckmarkTool).isChecked = !(currentTool as CheckmarkTool).isChecked
        // The bars are refreshed after the toggle so they show the new checked state.
        documentActivityHost.updateBars(currentTool!!)
    }
}
