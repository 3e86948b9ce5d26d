/*
 * Both entry points decode the JSON into the Placement subclass chosen by subType and look up the
 * existing tool. If a tool with properties exists and either its subtype matches or subType is
 * "just_image", its content is replaced in place and its image or text is refreshed. Otherwise
 * createImageTool builds a replacement that takes over the old tool's page, element, id and
 * template. applyToolFromJson works through a live PageToolLayout, rewiring views, focus and the
 * toolbar; createOrUpdateTool touches only a ToolManager and returns the tool to continue with. A
 * DateStamp tool loses its stamp first, and a newly built one gets the current date when the
 * signatureStamp setting is non-zero.
 */
package app.ui3

import app.editor.overlay.PageToolLayout
import app.editor.overlay.addToolToPage
import app.editor.overlay.saveToolToDocument
import app.model.LocalIdentity
import app.model.Placement
import app.text2.DateStamp
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.editor.activity.EditorToolsView
import com.dratavo.editor.widget.widget.newtool.AbstractImage
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.DateStampContent
import com.dratavo.editor.widget.widget.newtool.DateStampHelper
import com.dratavo.editor.widget.widget.newtool.DateStampProperties
import com.dratavo.editor.widget.widget.newtool.DatedImageContent
import com.dratavo.editor.widget.widget.newtool.DatedImageItem
import com.dratavo.editor.widget.widget.newtool.ImageContent
import com.dratavo.editor.widget.widget.newtool.ImageElement
import com.dratavo.editor.widget.widget.newtool.ImageItem
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureContent
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureItem
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.SizeNormalizable
import com.dratavo.editor.widget.widget.newtool.SubTypeRules
import com.google.gson.Gson
import editor.tools.ToolManager

/**
 * Builds or updates the signature and image tools that a gallery screen returns as JSON.
 */
object ToolFactory {

    /**
     * Applies a gallery result to the tool with the given id on the overlay's page, either
     * updating it in place or swapping in a new tool built for subType.
     */
    @JvmStatic
    fun applyToolFromJson(overlay: PageToolLayout, json: String, subType: String, id: Long, pageId: Int) {
        val host = overlay.documentActivityHost
        // The JSON must match the content class chosen by subType.
        val content: Placement = Gson().fromJson(json, getContentClass(subType))!!

        // May set currentTool to null when no tool has this id; the branches below then build a
        // new tool.
        overlay.currentTool = overlay.page.findToolByLocalId(id)

        val dateStamp = overlay.currentTool
        if (dateStamp is DateStamp) {
            dateStamp.removeDateStamp(true)
        }

        // Stays -1 unless an old tool is removed, and is later passed to addToolToPage.
        var index = -1

        val oldTool = overlay.currentTool
        // Reuse the existing tool when it has the same kind, otherwise replace it with a new one
        if (oldTool != null && oldTool.properties != null &&
            (subType == "just_image" || oldTool.subtype == subType)
        ) {
            // In-place update keeps the tool's identity, view and position in the page.
            oldTool.properties.setContent(content)
            // These casts require an image view for image subtypes and a SignatureTextTool for
            // "text".
            if (subType == "just_image" || subType == "image") {
                (oldTool.view as AbstractImage.LoadingImageView).reload()
            } else if (subType == "text") {
                (oldTool as SignatureTextTool).updateText()
            }
            oldTool.syncCompanions(host)
        } else {
            val tool = createImageTool(oldTool, subType, content)
            if (oldTool != null) {
                // The removed tool's index is kept so the replacement can be added at the same
                // place.
                index = overlay.page.removeTool(oldTool)
                // The old view leaves the overlay here, so the new view is attached by
                // addToolToPage below.
                overlay.removeView(oldTool.view)
                tool.properties.pageId = pageId
                // The replacement keeps the old element and id, so the document sees the same
                // tool.
                tool.properties.element = oldTool.properties.element
                tool.id = oldTool.id
                overlay.currentTool = tool
            } else {
                overlay.currentTool = tool
                tool.properties.pageId = pageId
                // A tool with no predecessor gets a fresh identity built from element 0.
                tool.properties.element = LocalIdentity(0L)
                tool.id = LocalIdentity(tool.properties.element)
            }

            if (tool is DateStamp) {
                // Only a non-zero signatureStamp preference stamps the current date.
                if (UserDataPreferenceHelper.getInstance(overlay.context).signatureStamp != 0) {
                    tool.setDate(DateStampHelper.getDateStampAsString())
                }
            }
        }

        // Non-null on both branches, since each one either keeps or assigns a tool.
        val tool = overlay.currentTool!!
        // The view is built before normalizeSize.
        tool.getView(overlay.context)
        (tool as SizeNormalizable).normalizeSize()

        // Fall back to a default position for free placed tools
        if (!tool.isFillable && (content.x <= 0.0f || content.y <= 0.0f)) {
            // Both coordinates are reset together. For example, x 0 and y 250 become (100, 100).
            content.x = 100f
            content.y = 100f
        }
        // Saved before the view is laid out or added to the page.
        saveToolToDocument(host, tool, host.overlaySizes)

        // A view already in the hierarchy is only re-laid out; otherwise the tool is added to the
        // page below.
        if (tool.view != null && tool.view.parent != null) {
            tool.view.requestLayout()
            if (tool.isFillable) {
                // Filling a field moves focus on to the next filled tool instead of staying on
                // this one.
                overlay.setCurrentToolAndFocus(overlay.page.findNextFilledTool(tool))
            } else {
                tool.view.requestFocus()
            }
        } else {
            if (!tool.isFillable) {
                overlay.addToolToPage(tool, index, true)
                host.changeToolbarView(tool)
            } else {
                overlay.addToolToPage(tool, index, false)
                val next = overlay.page.findNextFilledTool(tool)
                // With no further tool to fill, the selection is cancelled.
                if (next == null) {
                    overlay.cancelSelection()
                } else {
                    host.scrollToPageAndFocusTool(next)
                    host.changeToolbarView(tool)
                }
            }
        }
    }

    /**
     * Variant without a page overlay: works only on the document and returns the next fillable
     * tool, or the tool itself when it is not fillable.
     */
    @JvmStatic
    fun createOrUpdateTool(
        document: ToolManager,
        json: String,
        subType: String,
        id: Long,
        pageId: Int,
        host: EditorToolsView
    ): BaseTool? {
        // The tool is looked up by element id within the given page.
        var tool = document.findToolByElement(id, pageId)

        val height: Float
        val width: Float
        val x: Float
        val y: Float

        // Only a fillable old tool's size and position are remembered, for reuse when the new
        // content lacks a size; otherwise all four are 0.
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
        val content: Placement = Gson().fromJson(json, getContentClass(subType))!!

        if (tool is DateStamp) {
            tool.removeDateStamp(true)
        }

        // Set only on the replacement path, so updated tools are not added a second time.
        var addToDocument = false
        if (tool != null && tool.properties != null && (subType == "just_image" || tool.subtype == subType)) {
            tool.properties.setContent(content)
            if (subType == "just_image" || subType == "image") {
                (tool.view as AbstractImage.LoadingImageView).reload()
            } else if (subType == "text") {
                (tool as SignatureTextTool).updateText()
            }
            tool.syncCompanions(host)
        } else {
            addToDocument = true
            val newTool = createImageTool(tool, subType, content)
            if (tool != null) {
                // The removed tool's index places the replacement in the same slot.
                index = document.removeTool(tool)
                newTool.properties.pageId = pageId
                newTool.properties.element = tool.properties.element
                newTool.id = tool.id
            } else {
                newTool.properties.pageId = pageId
                newTool.properties.element = LocalIdentity(0L)
                newTool.id = LocalIdentity(newTool.properties.element)
            }
            if (newTool is DateStamp && UserDataPreferenceHelper.getInstance(host.hostContext).signatureStamp != 0) {
                newTool.setDate(DateStampHelper.getDateStampAsString())
            }
            // From here, tool is non-null on both paths.
            tool = newTool
        }

        // Fillable content with zero height or width takes the old tool's size and position.
        if (tool.isFillable && (tool.properties.content.height == 0f || tool.properties.content.width == 0f)) {
            // For example, an old fillable tool of 200x80 at (40, 600) passes that size and
            // position to content whose height came as 0.
            tool.properties.content.height = height
            tool.properties.content.width = width
            tool.properties.content.x = x
            tool.properties.content.y = y
        }

        if (!tool.isFillable && (content.x <= 0.0f || content.y <= 0.0f)) {
            content.x = 100f
            content.y = 100f
        }

        (tool as SizeNormalizable).normalizeSize()
        // Added after normalizeSize, at the removed tool's index or at -1.
        if (addToDocument) {
            document.addTool(tool, index)
        }

        // A fillable tool is saved, and the next tool is returned, which may be null. A tool that
        // is not fillable is returned without being saved here.
        return if (tool.isFillable) {
            saveToolToDocument(host, tool, host.overlaySizes)
            document.findNextTool(tool)
        } else {
            tool
        }
    }

    /**
     * content must be of the class that getContentClass picks for the same subType, as both
     * callers ensure by decoding with it. When an old tool exists, its template (cast to the new
     * kind's type) and element are copied.
     */
    private fun createImageTool(tool: BaseTool?, subType: String, content: Placement): BaseTool {
        return when (subType) {
            "text" -> {
                val properties = DateStampProperties()
                properties.setContent(content as DateStampContent)
                val newTool = SignatureTextTool(properties)
                if (tool != null) {
                    newTool.properties.template = tool.properties.template as SubTypeRules?
                    newTool.properties.element = tool.properties.element
                }
                newTool
            }
            "curve" -> {
                val properties = SignatureItem()
                properties.setContent(content as SignatureContent)
                val newTool = SignatureCurveTool(properties)
                if (tool != null) {
                    newTool.properties.template = tool.properties.template as SubTypeRules?
                    newTool.properties.element = tool.properties.element
                }
                newTool
            }
            "image" -> {
                val properties = DatedImageItem()
                properties.setContent(content as DatedImageContent)
                val newTool = SignatureImageTool(properties)
                if (tool != null) {
                    newTool.properties.template = tool.properties.template as SubTypeRules?
                    newTool.properties.element = tool.properties.element
                }
                newTool
            }
            else -> {
                val properties = ImageItem()
                properties.setContent(content as ImageContent)
                val newTool = ImageTool(properties)
                if (tool != null) {
                    newTool.properties.template = tool.properties.template as ImageElement
                    newTool.properties.element = tool.properties.element
                }
                newTool
            }
        }
    }

    /**
     * Any subType other than text, curve or image, including "just_image", maps to ImageContent.
     */
    private fun getContentClass(subType: String): Class<out Placement> {
        return when (subType) {
            "text" -> DateStampContent::class.java
            "curve" -> SignatureContent::class.java
            "image" -> DatedImageContent::class.java
            else -> ImageContent::class.java
        }
    }
}
