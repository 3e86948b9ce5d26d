/*
 * Extension functions on PageToolLayout that place, open, delete and create annotation tools on
 * one page, plus a standalone save routine. createToolForItem builds new tools, and addToolToPage
 * registers them in the page model and gives them a view. Signature and image tools instead open a
 * gallery screen built by one of the two intent builders. Deletion ends in saveToolToDocument,
 * which normalizes a tool to the page size and sends its operation through the DocumentActivity
 * host. measurePageSize fits the page bitmap's aspect ratio into the measured space.
 */
package app.editor.overlay

import android.content.Intent
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import app.model.LocalIdentity
import app.text2.DateStamp
import app.ui2.KeyboardUtils
import app.ui3.prepareView
import app.ui3.sendCompanionOperations
import app.ui3.syncCompanions
import app.ui3.toOperation
import app.util.IntentExtras
import app.util.SignItem
import com.dratavo.common_uses.NewMessage
import com.dratavo.editor.activity.DocumentActivity
import com.dratavo.editor.activity.gallery.GalleryImageActivity
import com.dratavo.editor.activity.gallery.GallerySignActivity
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.SubTypeRules
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import com.dratavo.editor.widget.widget.newtool.WriteTool
import toolbar2.ToolType

/**
 * Registers the tool in the page model at position (-1 by default) before prepareView builds its
 * view and the view is attached; focus is requested only when focus is true, so a caller can add a
 * tool without moving focus to it.
 */
fun PageToolLayout.addToolToPage(
    tool: BaseTool,
    position: Int = -1,
    focus: Boolean = true
) {
    page.addTool(tool, position)
    val view = tool.prepareView(this)
    addView(view)
    if (focus) view.requestFocus()
}

fun PageToolLayout.toggleOrOpenTool() {
    currentTool?.run {
        // Signature and image tools open a gallery screen for the current tool under request code
        // 190 and stop here; date tools open the picker, and checkmarks flip their checked state
        // and refresh the bars.
        if (isSignatureTool || isImageTool) {
            documentActivityHost.openSubComponent(
                createGalleryIntentForTool(this),
                190
            )
            return
        }
        if (currentTool is TextDateTool) {
            openDatePicker()
        }
        if (currentTool is CheckmarkTool) {
            (currentTool as CheckmarkTool).isChecked = !(currentTool as CheckmarkTool).isChecked
            documentActivityHost.updateBars(currentTool as CheckmarkTool)
        }
    }
}

fun PageToolLayout.deleteCurrentTool() {
    // Does nothing when no tool is selected.
    val tool = currentTool ?: return
    tool.deleteTool()
    page.removeTool(tool)
    // Date stamps get an extra removeDateStamp(true) after the model removal.
    if (tool is DateStamp) tool.removeDateStamp(true)
    removeView(tool.view)
    // The deletion is passed on with the page size correctWidth x correctHeight, and the toolbar
    // is then reset to no tool; saveToolToDocument returns early unless tool.isContentChanged is
    // true.
    documentActivityHost.run {
        saveToolToDocument(
            this,
            tool,
            Point(
                correctWidth,
                correctHeight
            )
        )
        changeToolbarView(null)
    }
    currentTool = null

    // Hides the soft keyboard if it is showing, since no tool is selected any more.
    if (KeyboardUtils.isKeyboardVisible) KeyboardUtils.setKeyboardVisible(this, false)
}

/**
 * Intent for placing a new signature or image at a touch point: the SignItem carries the point,
 * the whole layout's width and height, no local id and no subtype restriction; TOOL_SIGN selects
 * the signature gallery and every other item the image gallery.
 */
fun PageToolLayout.createGalleryIntent(
    x: Float,
    y: Float,
    toolbarItem: ToolType
): Intent = IntentExtras.createIntent(
    context,
    if (toolbarItem == ToolType.TOOL_SIGN) GallerySignActivity::class.java
    else GalleryImageActivity::class.java,
    SignItem(x, y, width.toFloat(), height.toFloat(), null, page.pageId, documentActivityHost.userId, null)
)

fun PageToolLayout.createGalleryIntentForTool(tool: BaseTool): Intent {
    // restrictSubTypes goes into the SignItem, and is null when the template is not a
    // SubTypeRules.
    val restrictedTypes = (tool.properties.template as? SubTypeRules)?.restrictSubTypes
    // Only the type string "signature" selects the signature gallery; every other type gets the
    // image gallery.
    val cls = when (tool.type) {
        "signature" -> GallerySignActivity::class.java
        else -> GalleryImageActivity::class.java
    }
    // Unlike createGalleryIntent, this SignItem carries the tool's own bounds and local id, and is
    // named after the template subtype.
    return IntentExtras.createIntent(
        context,
        cls,
        SignItem(
            tool.x, tool.y, tool.width, tool.height,
            tool.properties.element.localId,
            tool.properties.pageId.toInt(),
            documentActivityHost.userId,
            restrictedTypes
        ).withName(tool.properties.template.subType)
    )
}

/**
 * Builds, without adding it, a new tool anchored at the touch point for the selected toolbar item;
 * items not listed fall back to a plain TextTool.
 */
fun PageToolLayout.createToolForItem(
    event: MotionEvent,
    toolbarItem: ToolType
): BaseTool = when (toolbarItem) {
    // Date tools reuse the properties of a freshly built TextTool, and TOOL_WRITE below reuses a
    // PenTool's in the same way.
    ToolType.TOOL_DATE -> TextDateTool(TextTool.build(event.x, event.y, page.pageId, context).properties)
    // X, V and O are all CheckmarkTools that differ only in the toolbar id passed as their type.
    ToolType.TOOL_X -> CheckmarkTool.build(event.x, event.y, ToolType.TOOL_X.id_, page.pageId)
    ToolType.TOOL_V -> CheckmarkTool.build(event.x, event.y, ToolType.TOOL_V.id_, page.pageId)
    ToolType.TOOL_O -> CheckmarkTool.build(event.x, event.y, ToolType.TOOL_O.id_, page.pageId)
    ToolType.TOOL_TEXTBOX -> TextboxTool.build(event.x, event.y, page.pageId)
    ToolType.TOOL_STICKY -> StickyTool.build(event.x, event.y, page.pageId)
    ToolType.TOOL_WRITE -> WriteTool(PenTool.build(event.x, event.y, page.pageId).properties)
    // Erase, highlight and blackout share HighlightTool and differ only by mode string.
    ToolType.TOOL_ERASE -> HighlightTool.build(event.x, event.y, "erase", page.pageId)
    ToolType.TOOL_HIGHLIGHT -> HighlightTool.build(event.x, event.y, "highlight", page.pageId)
    ToolType.TOOL_BLACKOUT -> HighlightTool.build(event.x, event.y, "blackout", page.pageId)
    ToolType.TOOL_ARROW -> ArrowTool.build(event.x, event.y, page.pageId)
    ToolType.TOOL_LINE -> LineTool.build(event.x, event.y, page.pageId)
    ToolType.TOOL_PEN -> PenTool.build(event.x, event.y, page.pageId)
    else -> TextTool.build(event.x, event.y, page.pageId, context)
}

/**
 * Takes the sizes from both MeasureSpecs and shrinks one side so the result has the page bitmap's
 * aspect ratio.
 */
fun PageToolLayout.measurePageSize(w: Int, h: Int): Point {
    var width = View.MeasureSpec.getSize(w)
    var height = View.MeasureSpec.getSize(h)

    val pageAspect =
        page.bitmap.getWidth().toFloat() / page.bitmap.getHeight()

    // Wide page, e.g. bitmap 2000x1000 (aspect 2): in 800x600 the fitted height is 400, giving
    // 800x400; in 1600x600 it would be 800, too tall, so width becomes 1200 and the result is
    // 1200x600.
    if (page.bitmap.getWidth() > page.bitmap.getHeight()) {
        val fittedHeight = (width / pageAspect).toInt()
        if (fittedHeight > height) {
            width = (height * pageAspect).toInt()
        } else {
            height = fittedHeight
        }
    } else {
        // Square or tall page, e.g. bitmap 1000x2000 (aspect 0.5) in 800x600: fitted width 300
        // fits, giving 300x600.
        val fittedWidth = (height * pageAspect).toInt()
        if (fittedWidth > width) {
            height = (width / pageAspect).toInt()
        } else {
            width = fittedWidth
        }
    }
    return Point(width, height)
}

/**
 * Sends one tool's change to the document through the host; a null tool passes the first check,
 * but every later step is null-safe, so nothing is sent for it.
 */
fun saveToolToDocument(
    documentActivityHost: DocumentActivity,
    tool: BaseTool?,
    pageSize: Point?
) {
    // Tools whose content is not marked changed are skipped entirely.
    if (tool != null && !tool.isContentChanged) return

    // A missing element gets LocalIdentity(0L) before the id is derived from it.
    if (tool?.properties?.element == null) tool?.properties?.element = LocalIdentity(0L)

    // A tool without an id gets one built from its element; a tool that already has one has it
    // replaced by LocalIdentity(0L).
    if (tool?.id == null) {
        if (tool != null) tool.id = LocalIdentity(tool.properties?.element)
    } else {
        tool.id = LocalIdentity(0L)
    }
    // Coordinates are normalized against the page size only when one is passed.
    if (pageSize != null) {
        tool?.normalize(pageSize.x, pageSize.y)
    }

    // Ownership is stamped with the host's user, and the content is linked to its template id
    // before the operation is built.
    tool?.properties?.content?.owner = documentActivityHost.userId
    tool?.properties?.content?.linkId = tool?.properties?.template?.id

    // Companions are synced before the tool's own operation is sent, and their operations go out
    // after it.
    tool?.let { it.syncCompanions(documentActivityHost) }

    (tool?.toOperation(documentActivityHost.userId))?.let { documentActivityHost.sendOperation(NewMessage(it)) }

    if (tool != null) {
        tool.sendCompanionOperations(documentActivityHost)
    }

    // Tool defaults, when the tool provides any, are saved last.
    tool?.getDefaultsForSaving()?.let { documentActivityHost.saveToolsDefaults(it) }
}
