/*
 * Combines a PDF renderer with the page and tool data in a SocketStorage, so the editor can show
 * pages and move between fillable form fields. Page bitmaps are rendered on demand and kept in a
 * memory cache keyed by page position. Positions are mapped to page ids through
 * socketStorage.pages, and tools are looked up per page id in socketStorage.toolsMap. The
 * navigation methods walk a page's tool list forward or backward and cross to the neighbouring
 * page by converting its id to a position and back. checkFieldsForContent counts empty fillable
 * fields and treats each radio group as one field.
 */
package com.dratavo.editor.model

import android.graphics.Bitmap
import android.text.TextUtils

import com.dratavo.editor.pdf_core.SolvaLin
import com.dratavo.editor.pdf_core.cache.PdfMemoryCache
import com.dratavo.editor.pdf_core.cache.PdfMemoryCacheImpl
import com.dratavo.editor.utils.skipTool
import com.dratavo.editor.widget.widget.containers.FillableToolsContainer
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.editor.widget.widget.sublayer.Sublayer
import com.dratavo.service.operationcontrollers.SocketStorage

import java.io.File

class PdfDocument(val socketStorage: SocketStorage) {

    private val core: SolvaLin by lazy { SolvaLin.getInstance() }
    /**
     * Keyed by page position, the same index that getPage passes to renderPage, not by page id.
     */
    private val cache: PdfMemoryCache<Bitmap, Int> by lazy { PdfMemoryCacheImpl() }

    fun openDocument(file: File) {
        core.openRender(file)
    }

    /**
     * With no page list, the renderer's count is used. Otherwise only pages whose visible is
     * exactly true count, so a null flag counts as hidden; for example, 5 pages with 2 hidden give
     * 3.
     */
    fun getPagesCount(): Int {
        return socketStorage.pages.let {
            if (it.isNullOrEmpty()) {
                core.pageCount
            } else {
                it.count { page ->
                    page.visible == true
                }
            }
        }
    }

    fun getPages(startFrom: Int = 0, pagesCount: Int): List<PdfPage> {
        var lastIndex = startFrom + pagesCount
        // Clamps the end to the visible page count. For example, startFrom 8 and pagesCount 5 with
        // 10 pages yields positions 8 and 9, and a startFrom at or past the count yields an empty
        // list.
        if (lastIndex > getPagesCount()) lastIndex = getPagesCount()
        val pagesList = ArrayList<PdfPage>()

        for (pageIndex in startFrom until lastIndex) {
            pagesList.add(getPage(pageIndex))
        }

        return pagesList
    }

    fun getPage(index: Int): PdfPage {
        // Page bitmap from cache
        var bitmap: Bitmap? = cache.getItem(index)
        // On a cache miss the page is rendered once and stored, so later calls for the same
        // position reuse the bitmap.
        if (bitmap == null) {
            // Render page bitmap
            bitmap = core.renderPage(index)
            cache.storeItem(index, bitmap)
        }

        // The PdfPage receives the page id, while the bitmap came from the position index.
        return PdfPage(getPageId(index), bitmap, getSubLayersForPage(index), this)
    }

    fun closeDocument() {
        core.closeRenderer()
    }

    fun getTools(): List<Tool> {
        return socketStorage.tools
    }

    fun getToolsForFirstPage(): List<Tool>? {
        return socketStorage.toolsMap[getPageId(0)]
    }

    fun hasNextPage(pageId: Int): Boolean {
        // Converts the id to a position first. For example, position 2 of 3 visible pages gives 3
        // < 3, which is false.
        return getPagePositionById(pageId) + 1 < getPagesCount()
    }

    fun hasPreviousPage(pageId: Int): Boolean {
        return getPagePositionById(pageId) - 1 > -1
    }

    private fun getToolsForPage(index: Int): MutableList<Tool>? {
        return socketStorage.toolsMap[getPageId(index)]?.toMutableList()
    }

    private fun getSubLayersForPage(index: Int): MutableList<Sublayer?>? {
        return socketStorage.subLayers[getPageId(index)]?.toMutableList()
    }

    /**
     * Falls back to the position itself when there is no page list or the position is out of
     * range, so callers always get a usable key.
     */
    fun getPageId(position: Int): Int {
        if (socketStorage.pages.isEmpty()) {
            return position
        }
        try {
            return socketStorage.pages[position].source
        } catch (e: Exception) {
            e.printStackTrace()
            return position
        }
    }

    /**
     * Returns the first position whose source matches. If none matches, it returns the id
     * unchanged, mirroring the fallback in getPageId.
     */
    fun getPagePositionById(id: Int): Int {
        socketStorage.pages.forEachIndexed { index, pageProperty ->
            if (pageProperty.source == id) {
                return index
            }
        }

        return id
    }

    fun getToolsByNames(toolsNames: List<String?>): List<Tool> {
        val tools = ArrayList<Tool>()
        for (name in toolsNames) {
            getToolByName(name)?.let {
                tools.add(it)
            }
        }

        return tools
    }

    /**
     * Keyed by tool name, so a name repeated in the input yields one entry, and insertion order
     * follows the first occurrence.
     */
    fun getToolsByNamesV2(toolsNames: List<String?>): Map<String, Tool> {
        val tools = LinkedHashMap<String, Tool>()
        for (name in toolsNames) {
            getToolByName(name)?.let {
                tools[it.name] = it
            }
        }

        return tools
    }

    private fun getToolByName(name: String?): Tool? {
        for (tool in getTools()) {
            // Tools with a null or empty name never match, so a null or empty query returns null.
            if (!TextUtils.isEmpty(tool.name) && tool.name == name) {
                return tool
            }
        }
        return null
    }

    fun getFormulasMap(): Map<String, Tool> {
        return socketStorage.formulasMap
    }

    fun checkFieldsForContent(checkOnlyRequired: Boolean): FillableToolsContainer {
        val missedRequiredFields: MutableMap<String?, Boolean> = HashMap()
        val fillableTools: MutableList<Tool> = ArrayList()
        var counter = 0

        // collect all fillable tools
        getTools().forEach { tool ->
            if (tool.isFillable && (!checkOnlyRequired || tool.isRequired) && tool.isConditionRight) {
                // Keeps tools that are fillable and whose condition holds; when checkOnlyRequired
                // is set, only required tools are kept.
                fillableTools.add(tool)
            }
        }

        for (tool: Tool in fillableTools) {
            var isSameRadioGroup = false

            // radio
            if (tool.type == "radio") {
                tool as CheckmarkTool

                val radioGroup = tool.radiogroup
                // Grouped radios are tracked per group, and the stored value is the OR of their
                // checked states. For example, three radios in group a with none checked leave
                // a=false.
                if (!TextUtils.isEmpty(radioGroup)) {
                    isSameRadioGroup = true

                    val isChecked = if (tool.hasContent()) tool.isChecked else false
                    if (missedRequiredFields.containsKey(radioGroup)) {
                        // add to radio group
                        missedRequiredFields[tool.radiogroup] =
                            missedRequiredFields[tool.radiogroup]!! or isChecked
                    } else {
                        missedRequiredFields[radioGroup] = isChecked
                    }
                }
            }

            // Decides per type whether a field counts as filled. For a grouped radio, the result
            // is ignored below because the group is counted instead.
            val isDraftOk = if (tool.type == "radio") {
                tool.hasContent()
            } else if (tool.type == "checkmark") {
                !tool.isRequired || (tool as CheckmarkTool).isChecked
            } else if (tool.type == "text") {
                tool.hasContent() && !TextUtils.isEmpty((tool as TextTool).text)
            } else {
                tool.hasContent() && tool.isVisible
            }

            // if tool is not in a radio group and the field is empty
            if (!isSameRadioGroup && !isDraftOk) {
                // Counts an empty field that is not a grouped radio.
                counter++
            }
        }

        // handle radio groups with nothing checked
        for (value: Boolean in missedRequiredFields.values) {
            // Each radio group in which no member is checked adds exactly one to the count.
            if (!value) counter++
        }

        return FillableToolsContainer(fillableTools, counter, missedRequiredFields)
    }

    fun getFirstFillableToolFromPreviousPage(pageId: Int): Tool? {
        // The previous page is found as position minus one and mapped back to an id; on the first
        // page this becomes position -1, which getPageId turns into -1.
        val tools: List<Tool>? = socketStorage.toolsMap[getPageId(getPagePositionById(pageId) - 1)]
        if (tools.isNullOrEmpty()) {
            return null
        }

        // The scan starts from the end of the list, so it yields the last usable tool of the
        // previous page.
        return tools.asReversed().firstOrNull { !skipTool(it) && it.isFillable }
    }

    fun getFirstFillableToolFromNextPage(pageId: Int): Tool? {
        val tools: List<Tool>? = socketStorage.toolsMap[getPageId(getPagePositionById(pageId) + 1)]
        if (tools.isNullOrEmpty()) {
            return null
        }

        return tools.firstOrNull { !skipTool(it) && it.isFillable }
    }

    fun getNextFillableTool(tool: Tool): Tool? {
        // Both lists are the same entry. The double-bang throws if the tool's page id has no list
        // in toolsMap.
        val pageTools: List<Tool> = socketStorage.toolsMap[tool.pageId]!!
        val allPageTools: List<Tool> = socketStorage.toolsMap[tool.pageId]!!
        val currentToolIndex = allPageTools.indexOf(tool)
        // Also true for the last tool on the page. A tool missing from the list gives index -1 and
        // starts the scan at 0.
        if (currentToolIndex + 1 >= pageTools.size) {
            // it's last tool on the page
            // check is there next page
            return if (hasNextPage(tool.pageId)) {
                getFirstFillableToolFromNextPage(tool.pageId)
            } else null
        }

        // take all tools from current till last
        for (i in currentToolIndex + 1 until pageTools.size) {
            val currentTool: Tool = pageTools[i]
            if (!skipTool(currentTool) && currentTool.isFillable) {
                return currentTool
            }
        }

        // no next field
        return null
    }

    fun getPreviousFillableTool(tool: Tool): Tool? {
        val pageId = tool.pageId
        val pageTools: List<Tool> = socketStorage.toolsMap[pageId]!!

        // A tool missing from the list gives -2, which is handled like the page start.
        val prevToolIndex = pageTools.indexOf(tool) - 1

        // check for page begin
        if (prevToolIndex <= -1) {
            // it's first tool on the page
            // check is there previous page
            return if (hasPreviousPage(pageId)) {
                getFirstFillableToolFromPreviousPage(pageId)
            } else null
        }

        // previous tool is the first one on the page
        if (prevToolIndex == 0) {
            val firstTool = pageTools[0]
            if (skipTool(firstTool) || !firstTool.isFillable) {
                return if (hasPreviousPage(pageId)) {
                    getFirstFillableToolFromPreviousPage(pageId)
                } else null
            }
            return firstTool
        }

        // take all tools from current till first
        for (i in prevToolIndex downTo 0) {
            val currentTool = pageTools[i]
            if (!skipTool(currentTool) && currentTool.isFillable) {
                return currentTool
            }
        }

        // no prev field
        return null
    }

    /**
     * Searches only the first page's tools, in list order.
     */
    fun firstUnfilledTool(): Tool? {
        val pageTools: List<Tool>? = getToolsForFirstPage()
        if (pageTools.isNullOrEmpty()) {
            return null
        }

        for (tool: Tool in pageTools) {
            // not fillable tool that should be skip
            if (!tool.isFillable && skipTool(tool)) {
                continue
            }

            // already filled
            if (tool.isFilled) {
                continue
            }

            // not filled checkmark
            return if (tool is CheckmarkTool && tool.isChecked) {
                continue
            } else {
                tool
            }
        }

        return null
    }

    /**
     * Same scan as firstUnfilledTool, but it ignores tools that are not required.
     */
    fun firstUnfilledRequiredTool(): Tool? {
        val pageTools: List<Tool>? = getToolsForFirstPage()
        if (pageTools.isNullOrEmpty()) {
            return null
        }

        for (tool: Tool in pageTools) {
            // not fillable tool that should be skip
            if (!tool.isFillable && skipTool(tool)) {
                continue
            }

            // already filled
            if (tool.isFilled) {
                continue
            }

            // not required
            if (!tool.isRequired) {
                continue
            }

            // not filled checkmark
            return if (tool is CheckmarkTool && tool.isChecked) {
                continue
            } else {
                tool
            }
        }

        return null
    }

    fun addTool(tool: Tool) {
        var tools: MutableList<Tool>? = socketStorage.toolsMap[tool.pageId]
        if (tools == null) {
            tools = ArrayList()
            // The new list is put into the map before the tool is added, so later lookups see the
            // same list instance.
            socketStorage.toolsMap.put(tool.pageId, tools)
        }

        tools.add(tool)
    }

    fun addTool(tool: Tool, index: Int) {
        var tools: MutableList<Tool>? = socketStorage.toolsMap[tool.pageId]
        if (tools == null) {
            tools = ArrayList()
            socketStorage.toolsMap.put(tool.pageId, tools)
        }

        // A negative index appends. An index larger than the list size makes ArrayList.add throw
        // IndexOutOfBoundsException.
        if (index > -1) {
            tools.add(index, tool)
        } else {
            tools.add(tool)
        }
    }

    /**
     * pageIndex is a position that is converted to a page id. Negative element ids return null
     * without searching.
     */
    fun getToolByIdAndPageIndex(elementId: Long, pageIndex: Int): Tool? {
        if (elementId < 0) {
            return null
        }

        return socketStorage.toolsMap[getPageId(pageIndex)]?.firstOrNull {
            it.getProperties().element.isSameId(elementId)
        }
    }

    /**
     * Takes the page id directly, without the position mapping.
     */
    fun getToolByIdAndPageId(elementId: Long, pageId: Int): Tool? {
        if (elementId < 0) {
            return null
        }

        return socketStorage.toolsMap[pageId]?.firstOrNull {
            it.getProperties().element.isSameId(elementId)
        }
    }

    fun removeTool(tool: Tool): Int {
        // The index is read before removal, so the caller gets the tool's former position, or -1
        // if it was absent. This line throws if the page has no list.
        val index: Int = socketStorage.toolsMap[tool.pageId]!!.indexOf(tool)
        socketStorage.toolsMap[tool.pageId]?.remove(tool)
        return index
    }
}
