/*
 * Applies a JSON result from the gallery or signature picker to a tool, either by updating the
 * existing tool in place or by building a replacement. getContentClass picks the Content class the
 * JSON is parsed into, and createImageTool builds the matching tool. Both map subtypes the same
 * way: "text", "curve" and "image" each get their own class, and every other subtype is a plain
 * image. catchGalleryResult works on an OverlayView with live views, and it attaches, lays out and
 * focuses the tool. catchGalleryResultDKA does the same work on a PdfDocument and returns the tool
 * to move to next.
 */
package com.dratavo.editor.utils

import com.DrataVoApplication
import com.google.gson.Gson
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.tools.Content
import com.dratavo.protocol.Id
import com.dratavo.editor.activity.DocumentActivityHost
import com.dratavo.editor.model.PdfDocument
import com.dratavo.editor.widget.overlaylayout.OverlayView
import com.dratavo.editor.widget.overlaylayout.addToolInternal
import com.dratavo.editor.widget.overlaylayout.sendOperation
import com.dratavo.editor.widget.widget.newtool.AbstractImage
import com.dratavo.editor.widget.widget.newtool.DateStampHelper
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.ImageToolContent
import com.dratavo.editor.widget.widget.newtool.ImageToolProperties
import com.dratavo.editor.widget.widget.newtool.ImageToolTemplate
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveToolContent
import com.dratavo.editor.widget.widget.newtool.SignatureCurveToolProperties
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureImageToolContent
import com.dratavo.editor.widget.widget.newtool.SignatureImageToolProperties
import com.dratavo.editor.widget.widget.newtool.SignatureSizeNormalizator
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextToolContent
import com.dratavo.editor.widget.widget.newtool.SignatureTextToolProperties
import com.dratavo.editor.widget.widget.newtool.SignatureToolTemplate
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.editor.widget.widget.tool.DateStampInterface

/**
 * The subtype decides three things: the Content class used for parsing, whether the tool at id can
 * be reused, and which tool class a replacement gets. pageId is set only on replacement tools.
 */
fun OverlayView.catchGalleryResult(json: String, subType: String, id: Long, pageId: Int) {
    val gson = Gson()
    val contentClass = getContentClass(subType)
    // The non-null assertion throws if the JSON parses to null, for example the literal null.
    val content: Content = gson.fromJson(json, contentClass)!!

    // currentTool is state shared with the rest of the overlay; when it is null here, a brand-new
    // tool is created below.
    currentTool = page.getToolById(id)

    val dateStamp = currentTool
    // Any existing date stamp is removed first, and a new tool gets a fresh date further down when
    // the stamp preference is on.
    if (dateStamp is DateStampInterface) {
        (dateStamp as DateStampInterface).removeDateStamp(true)
    }

    // Stays -1 unless an old tool is removed, and is passed to addToolInternal as the insertion
    // position.
    var index = -1

    // Reuse the existing tool when it has the same kind, otherwise replace it with a new one
    if (currentTool != null && currentTool!!.properties != null &&
            (subType == "just_image" || currentTool!!.subtype == subType)) {
        // For "just_image" the subtype check is skipped, so any tool that has properties is
        // updated in place.
        currentTool!!.properties.setContent(content)
        if (subType == "just_image" || subType == "image") {
            (currentTool!!.view as AbstractImage.MyImageView).updateImage()
        } else if (subType == "text") {
            (currentTool as SignatureTextTool).updateText()
        }
        // Runs only for in-place updates; the replacement path does not call it.
        checkGroupTools(currentTool!!, documentActivityHost)
    } else {
        val tool = createImageTool(currentTool, subType, content)
        if (currentTool != null) {
            // Keeping the removed tool's position lets the replacement be added back at the same
            // index, so the tool order on the page is kept.
            index = page.removeTool(currentTool!!)
            removeView(currentTool!!.view)
            tool.properties.pageId = pageId
            // The element and id come from the old tool, so the replacement takes its place under
            // the same identity.
            tool.properties.element = currentTool!!.properties.element
            tool.id = currentTool!!.id
            currentTool = tool
        } else {
            currentTool = tool
            currentTool!!.properties.pageId = pageId
            // A tool with no predecessor gets element Id(0L) and an id built from that element.
            currentTool!!.properties.element = Id(0L)
            currentTool!!.id = Id(currentTool!!.properties.element)
        }

        if (currentTool is DateStampInterface) {
            // A nonzero signatureStamp preference turns on the date stamp for a newly built tool.
            if (UserDataPreferenceHelper.getInstance(context).signatureStamp != 0) {
                (currentTool as DateStampInterface).setDate(DateStampHelper.getDateStampAsString())
            }
        }
    }

    currentTool?.getView(context)
    (currentTool as SignatureSizeNormalizator).normalizeSize()

    // Fall back to a default position for free placed tools
    if (!currentTool!!.isFillable && (content.x <= 0.0f || content.y <= 0.0f)) {
        content.x = 100f
        content.y = 100f
    }
    sendOperation(documentActivityHost, currentTool, documentActivityHost.overlaySizes)

    // A view that already has a parent is on screen, so it only needs relayout and focus;
    // otherwise the tool is added first.
    if (currentTool!!.view != null && currentTool!!.view.parent != null) {
        currentTool!!.view.requestLayout()
        if (currentTool!!.isFillable) {
            // A fillable tool passes focus on to the next unfilled tool on the page instead of
            // keeping it.
            focusTool(page.getNextUnfilledTool(currentTool!!))
        } else {
            currentTool!!.view.requestFocus()
        }
    } else {
        if (!currentTool!!.isFillable) {
            // A free tool is added with true as the last argument and gets its toolbar shown.
            addToolInternal(this, currentTool!!, index, true)
            documentActivityHost.changeToolbarView(currentTool!!)
        } else {
            addToolInternal(this, currentTool!!, index, false)
            val tool = page.getNextUnfilledTool(currentTool!!)
            // When no unfilled tool is left on the page, focus is cleared instead of moving on.
            if (tool == null) {
                clearToolFocus()
            } else {
                documentActivityHost.scrollToPageAndFocusTool(tool)
                documentActivityHost.changeToolbarView(currentTool!!)
            }
        }
    }
}

/**
 * Does the same work as catchGalleryResult on a PdfDocument, looked up by id and page. It returns
 * the next fillable tool after a fillable result, which may be null, or the result itself for a
 * free tool.
 */
fun catchGalleryResultDKA(document: PdfDocument, json: String, subType: String, id: Long, pageId: Int, documentActivityHost: DocumentActivityHost): Tool? {
    var tool = document.getToolByIdAndPageId(id, pageId)

    val height: Float
    val width: Float
    val x: Float
    val y: Float

    // The old fillable tool's geometry is saved so that a replacement with no size can take over
    // its slot; every other case records zeros.
    if (tool != null && tool.isFillable) {
        height = tool.correctHeight
        width = tool.correctWidth
        x = tool.correctX
        y = tool.correctY
    } else {
        height = 0f
        width = 0f
        x = 0f
        y = 0f
    }

    var index = -1
    val gson = Gson()
    val contentClass = getContentClass(subType)
    val content: Content = gson.fromJson(json, contentClass)!!

    if (tool is DateStampInterface) {
        (tool as DateStampInterface).removeDateStamp(true)
    }

    // Set only when a new tool is built, and it decides whether the tool is added to the document
    // below.
    var fillNextTool = false
    if (tool != null && tool.properties != null && (subType == "just_image" || tool.subtype == subType)) {
        tool.properties.setContent(content)
        if (subType == "just_image" || subType == "image") {
            (tool.view as AbstractImage.MyImageView).updateImage()
        } else if (subType == "text") {
            (tool as SignatureTextTool).updateText()
        }
        checkGroupTools(tool, documentActivityHost)
    } else {
        fillNextTool = true
        val newTool = createImageTool(tool, subType, content)
        if (tool != null) {
            // The old tool leaves the document here, and its index is kept for adding the new tool
            // back.
            index = document.removeTool(tool)
            newTool.properties.pageId = pageId
            newTool.properties.element = tool.properties.element
            newTool.id = tool.id
        } else {
            newTool.properties.pageId = pageId
            newTool.properties.element = Id(0L)
            newTool.id = Id(newTool.properties.element)
        }
        if (newTool is DateStampInterface && UserDataPreferenceHelper.getInstance(DrataVoApplication.getAppContext()).signatureStamp != 0) {
            (newTool as DateStampInterface).setDate(DateStampHelper.getDateStampAsString())
        }
        tool = newTool
    }

    // Example: a fillable slot at x 40, y 300, sized 200 by 60, is replaced by content with height
    // 0; all four values come from the slot, even if a width was set.
    if (tool.isFillable && (tool.properties.content.height == 0f || tool.properties.content.width == 0f)) {
        tool.properties.content.height = height
        tool.properties.content.width = width
        tool.properties.content.x = x
        tool.properties.content.y = y
    }

    // Example: a free tool whose content has y = -5 is placed at (100, 100).
    if (!tool.isFillable && (content.x <= 0.0f || content.y <= 0.0f)) {
        content.x = 100f
        content.y = 100f
    }

    (tool as SignatureSizeNormalizator).normalizeSize()
    // A tool updated in place is already in the document, so only a new tool is added, at the old
    // tool's index or at -1 when there was none.
    if (fillNextTool) {
        document.addTool(tool, index)
    }

    // Only fillable tools send the operation here; a free tool is returned for the caller to
    // handle.
    if (tool.isFillable) {
        sendOperation(documentActivityHost, tool, documentActivityHost.overlaySizes)
        // The result is the tool to fill next, not the one just filled.
        return document.getNextFillableTool(tool)
    } else {
        return tool
    }
}


/**
 * Builds the tool class that matches subType from content that is already parsed. content must be
 * the class getContentClass returns for the same subType, or the cast throws ClassCastException.
 * An old tool passes its template and element on to the new one.
 */
fun createImageTool(tool: Tool?, subType: String, content: Content): Tool {
    when (subType) {

        "text" -> {
            val oldProperties = SignatureTextToolProperties()
            oldProperties.setContent(content as SignatureTextToolContent)
            val newTool = SignatureTextTool(oldProperties)
            if (tool != null) {
                newTool.properties.template = tool.properties.template as SignatureToolTemplate?
                newTool.properties.element = tool.properties.element
            }
            return newTool
        }

        "curve" -> {
            val oldProperties = SignatureCurveToolProperties()
            oldProperties.setContent(content as SignatureCurveToolContent)
            val newTool = SignatureCurveTool(oldProperties)
            if (tool != null) {
                newTool.properties.template = tool.properties.template as SignatureToolTemplate?
                newTool.properties.element = tool.properties.element
            }
            return newTool
        }

        "image" -> {
            val oldProperties = SignatureImageToolProperties()
            oldProperties.setContent(content as SignatureImageToolContent)
            val newTool = SignatureImageTool(oldProperties)
            if (tool != null) {
                newTool.properties.template = tool.properties.template as SignatureToolTemplate?
                newTool.properties.element = tool.properties.element
            }
            return newTool
        }

        else -> {
            // Every subtype other than the three above, including "just_image", becomes a plain
            // ImageTool.
            val oldProperties = ImageToolProperties()
            oldProperties.setContent(content as ImageToolContent)
            val newTool = ImageTool(oldProperties)
            if (tool != null) {
                newTool.properties.template = tool.properties.template as ImageToolTemplate
                newTool.properties.element = tool.properties.element
            }
            return newTool
        }
    }
}

/**
 * Must map subtypes exactly as createImageTool does, since that function casts content to the
 * class chosen here.
 */
fun getContentClass(subType: String): Class<out Content> {
    return when (subType) {
        "text" -> SignatureTextToolContent::class.java
        "curve" -> SignatureCurveToolContent::class.java
        "image" -> SignatureImageToolContent::class.java
        else -> ImageToolContent::class.java
    }
}
