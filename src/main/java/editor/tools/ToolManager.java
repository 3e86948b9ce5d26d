/*
 * Gives the editor access to its PDF pages and their tools. It loads page bitmaps through a lazily
 * created cache and renderer, translates between visible page indexes and source page numbers, and
 * walks per-page tool lists to move focus forward or backward to an unlocked, fillable tool.
 * Tools, page descriptors and sublayers are all read from the EditorState given to the
 * constructor, and addTool and removeTool edit the lists stored there. Navigation depends on
 * getSourcePage and getPageIndex: they translate through the pages array when it has entries, and
 * otherwise treat an index and a source number as the same value.
 */
package editor.tools;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.cache.Store;
import app.tools.EditorState;
import app.ui3.ToolUtils;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.protocol.Properties;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import editor.overlay.SubLayer;

import pdfrender.PdfPageRenderer;

import toolstate.ToolListState;

import lombok.SneakyThrows;

/**
 * Provide access to list of tools and formulas
 */

public final class ToolManager {

    /**
     * Provides every tool list, the tool map keyed by page id, the page descriptors and the
     * sublayers that the lookups below read.
     */
    private final EditorState socketStorage;

    /**
     * The cache and the renderer are each built by their factory on first access, so neither
     * exists until a page is loaded or the renderer's page count is needed.
     */
    private final kotlin.Lazy bitmapCache = kotlin.LazyKt.lazy(BitmapCacheFactory.INSTANCE);
    private final kotlin.Lazy pageRenderer = kotlin.LazyKt.lazy(PageRendererFactory.INSTANCE);

    private Store<Bitmap, Integer> getBitmapCache() {
        return (Store)this.bitmapCache.getValue();
    }

    private PdfPageRenderer getPageRenderer() {
        return (PdfPageRenderer)this.pageRenderer.getValue();
    }

    @SneakyThrows
    public final PdfPage loadPage(int pageIndex) {
        Bitmap bitmap;
        Bitmap cached = this.getBitmapCache().get(pageIndex);
        if (cached == null) {
            Bitmap rendered = this.getPageRenderer().renderPage(pageIndex);
            this.getBitmapCache().put(pageIndex, rendered);
            bitmap = rendered;
        } else {
            bitmap = cached;
        }

        return new PdfPage(this.getSourcePage(pageIndex), bitmap, this.getPageTools(pageIndex), this);
    }

    /**
     * Clamps the end of the range to getPageCount. For example, start 8 and count 5 with 10 pages
     * loads indexes 8 and 9. A start at or past the count returns an empty list.
     */
    public final List<PdfPage> loadPages(int start, int count) {
        int end = start + count;
        if (end > this.getPageCount()) {
            end = this.getPageCount();
        }

        List<PdfPage> pages = new ArrayList<>();

        for(int index = start; index < end; ++index) {
            pages.add(this.loadPage(index));
        }
        return pages;
    }

    public final EditorState getSocketStorage() {
        return this.socketStorage;
    }

    public ToolManager(EditorState socketStorage) {
        super();
        this.socketStorage = socketStorage;
    }

    /**
     * Copies the sublayers stored for the page's source number into a new mutable list, so callers
     * can change it without touching the stored list. Returns null when that page has no
     * sublayers.
     */
    private List<SubLayer> getPageTools(int index) {
        List<SubLayer> list = null;


        List<SubLayer> pageLayers = this.socketStorage.getSubLayersMap().get(this.getSourcePage(index));
        if (pageLayers != null) {
            list = kotlin.collections.CollectionsKt.toMutableList(pageLayers);
            return list;
        } else {
            return list;
        }
    }

    /**
     * Checks tools in storage order and returns the first one whose name is non-empty and equal to
     * the argument. Tools with empty names never match, so an empty or null name returns null.
     */
    private BaseTool findToolByName(String name) {
        Iterator<BaseTool> iterator = this.getTools().iterator();
        BaseTool tool;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            tool = iterator.next();
        } while(TextUtils.isEmpty(tool.getName()) || !TextUtils.equals(tool.getName(), name));

        return tool;
    }

    /**
     * Uses pageId directly as the map key, with no getSourcePage translation, and returns the
     * first tool whose element matches the local id. A negative id, or a page with no list,
     * returns null.
     */
    public final BaseTool findToolByElement(long id, int pageId) {
        BaseTool result = null;
        if (id < 0L) {
            return null;
        }
        List<BaseTool> list = this.socketStorage.getToolsMap().get(pageId);
        if (list != null) {
            Iterator<BaseTool> iterator = list.iterator();

            while(true) {
                BaseTool tool;
                do {
                    if (!iterator.hasNext()) {
                        return result;
                    }

                    tool = iterator.next();
                } while(!tool.getProperties().element.matchesLocalId(id));
                return tool;
            }
        } else {
            return result;
        }
    }

    /**
     * Treats source as a visible page index and converts it with getSourcePage before the same
     * element-id search that findToolByElement performs. A negative id or a missing list returns
     * null.
     */
    public final BaseTool findToolBySource(long id, int source) {
        if (id < 0L) {
            return null;
        } else {
            BaseTool result = null;
            List<BaseTool> list = this.socketStorage.getToolsMap().get(this.getSourcePage(source));
            if (list != null) {
                Iterator<BaseTool> iterator = list.iterator();

                while(true) {
                    BaseTool tool;
                    do {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        tool = iterator.next();
                    } while(!tool.getProperties().element.matchesLocalId(id));
                    return tool;
                }
            } else {
                return null;
            }
        }
    }

    public final List<BaseTool> getTools() {
        return this.socketStorage.getTools();
    }

    /**
     * Keeps the order of the names and skips any name with no matching tool. A name listed twice
     * adds the same tool twice.
     */
    public final List<BaseTool> findToolsByName(List<String> names) {
        List<BaseTool> result = new ArrayList<>();
        Iterator<String> iterator = names.iterator();

        while(iterator.hasNext()) {
            String name = iterator.next();
            BaseTool tool = this.findToolByName(name);
            if (tool != null) {
                result.add(tool);
            }
        }

        return result;
    }

    /**
     * Entries are keyed by each found tool's name in insertion order, so a repeated name gives one
     * entry and an unmatched name gives none.
     */
    public final Map<String, BaseTool> toolsMap(List<String> names) {
        Map<String, BaseTool> result = new LinkedHashMap<>();
        Iterator<String> iterator = names.iterator();

        while(iterator.hasNext()) {
            String name = iterator.next();
            BaseTool tool = this.findToolByName(name);
            if (tool != null) {
                result.put(tool.getName(), tool);
            }
        }

        return result;
    }

    public final Map<String, BaseTool> getFormulas() {
        return this.socketStorage.getToolsByName();
    }

    /**
     * Returns the first tool on the first visible page that is not filled and is not a checked
     * checkmark. A tool that is not fillable is skipped only when it is also locked. Returns null
     * when the first page has no tools or none of them qualifies.
     */
    public final BaseTool findFirstUnfilledTool() {
        boolean isEmpty;
        List<BaseTool> firstPageTools = this.getFirstPageTools();
        if (firstPageTools != null && !firstPageTools.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            return null;
        } else {
            Iterator<BaseTool> iterator = firstPageTools.iterator();

            BaseTool tool;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                tool = iterator.next();
            } while(!tool.isFillable() && ToolUtils.isLocked(tool) || tool.isFilled() || tool instanceof CheckmarkTool && ((CheckmarkTool)tool).isChecked());

            return tool;
        }
    }

    /**
     * Looks for the next unlocked, fillable tool after the focused one. If the focused tool is
     * last on its page, or the only tool after it cannot take input, the search moves to the
     * following page when one exists. Otherwise only the rest of the current page is scanned, and
     * null is returned if nothing there qualifies. Example: with five tools and focus at index 1,
     * indexes 2 to 4 are checked. The focused tool's page id must have a list in the map.
     */
    public final BaseTool findNextTool(BaseTool focusedTool) {
        BaseTool nextTool = null;
        int pageId = focusedTool.getPageId();
        List<BaseTool> pageTools = this.socketStorage.getToolsMap().get(pageId);
        int index = this.socketStorage.getToolsMap().get(pageId).indexOf(focusedTool);
        // A focused tool missing from its list gives index -1, so the search starts from index 0.
        int nextIndex = index + 1;
        if (nextIndex >= pageTools.size()) {
            if (!this.hasNextPage(focusedTool.getPageId())) {
                return null;
            } else {
                return this.findNextFillable(focusedTool.getPageId());
            }
        } else {
            if (nextIndex == pageTools.size() - 1) {
                BaseTool tool = pageTools.get(nextIndex);
                if (!ToolUtils.isLocked(tool) && tool.isFillable()) {
                    return tool;
                }

                if (!this.hasNextPage(focusedTool.getPageId())) {
                    return null;
                }

                return findNextFillable(focusedTool.getPageId());
            } else {
                int size = pageTools.size();
                int current = nextIndex;

                while(current < size) {
                    BaseTool tool = pageTools.get(current++);
                    if (!ToolUtils.isLocked(tool) && tool.isFillable()) {
                        nextTool = tool;
                        break;
                    }
                }

                return nextTool;
            }
        }
    }

    /**
     * Converts the source page to its visible index, steps one page forward, converts back to a
     * source number, and returns the first unlocked, fillable tool there. Example: with sources
     * [4, 2, 7], source 2 gives index 1, then index 2, then source 7. A missing or empty list, or
     * no qualifying tool, gives null.
     */
    public final BaseTool findNextFillable(int sourcePage) {
        boolean hasTools = false;
        List<BaseTool> list = this.socketStorage.getToolsMap().get(this.getSourcePage(this.getPageIndex(sourcePage) + 1));
        if (list != null && !list.isEmpty()) {
            hasTools = true;
        }

        if (hasTools) {
            Iterator<BaseTool> iterator = list.iterator();

            BaseTool tool;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                tool = iterator.next();
            } while(ToolUtils.isLocked(tool) || !tool.isFillable());

            return tool;
        } else {
            return null;
        }
    }

    /**
     * Mirrors findNextTool going backwards. If the focused tool is first on its page, or is not
     * found, the search moves to the previous page when there is one. If the only earlier tool is
     * at index 0 and cannot take input, the search also moves back a page. Otherwise the current
     * page is walked down from the tool before the focus, and null is returned when nothing
     * qualifies, without changing page.
     */
    public final BaseTool findPreviousTool(BaseTool focusedTool) {
        int pageId = focusedTool.getPageId();
        List<BaseTool> pageTools = this.socketStorage.getToolsMap().get(pageId);
        int previousIndex = pageTools.indexOf(focusedTool) - 1;
        if (previousIndex <= -1) {
            if (!this.hasPreviousPage(pageId)) {
                return null;
            } else {
                return this.findPreviousFillable(pageId);
            }
        } else if (previousIndex == 0) {
            BaseTool firstTool = pageTools.get(0);
            // The first tool is returned only when it is unlocked and can be filled.
            if (!ToolUtils.isLocked(firstTool) && firstTool.isFillable()) {
                return firstTool;
            } else return !this.hasPreviousPage(pageId) ? null : this.findPreviousFillable(pageId);
        } else if (previousIndex < 0) {
            return null;
        } else {

            int current = previousIndex;
            BaseTool tool;
            // Locked tools and unfillable tools both step back one index. The walk ends with null
            // once index 0 has been checked, so focus at 3 checks 2, 1 and 0.
            while (true) {
                int next = current - 1;
                tool = pageTools.get(current);
                if (!ToolUtils.isLocked(tool)) {
                    if (tool.isFillable()) {
                        return tool;
                    }
                    else{
                        if (next < 0) {
                            return null;
                        }

                        current = next;
                    }
                }
                else{
                    if (next < 0) {
                        return null;
                    }

                    current = next;
                }
            }
        }
    }

    /**
     * Steps one visible page back from the given source page and returns the last unlocked,
     * fillable tool on it. Returns null when there is no list, the list is empty, or no tool
     * qualifies.
     */
    public final BaseTool findPreviousFillable(int sourcePage) {
        boolean hasTools = false;
        List<BaseTool> list = this.socketStorage.getToolsMap().get(this.getSourcePage(this.getPageIndex(sourcePage) - 1));
        if (list != null && !list.isEmpty()) {
            hasTools = true;
        }

        if (hasTools) {
            // walk the previous page from its last tool backwards
            Iterator<BaseTool> iterator = kotlin.collections.CollectionsKt.reversed(list).iterator();

            BaseTool tool;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                tool = iterator.next();
            } while(ToolUtils.isLocked(tool) || !tool.isFillable());

            return tool;
        } else {
            return null;
        }
    }

    /**
     * Counts only the descriptors marked visible; for example, five descriptors with two hidden
     * give 3. When the pages array is null or empty, it uses the renderer's own page count
     * instead, which may create the renderer.
     */
    @SneakyThrows
    public final int getPageCount() {
        Properties.Page[] pages = this.socketStorage.getPages();
        boolean noPages;
        if (pages != null && pages.length != 0) {
            noPages = false;
        } else {
            noPages = true;
        }

        int count;
        if (noPages) {
            count = this.getPageRenderer().getPageCount();
        } else {
            pages = this.socketStorage.getPages();
            List<Properties.Page> visiblePages = new ArrayList<>();
            int index = 0;
            int length = pages.length;

            while(index < length) {
                Properties.Page page = pages[index];
                ++index;
                if (page.visible) {
                    visiblePages.add(page);
                }
            }

            count = visiblePages.size();
        }

        return count;
    }

    /**
     * True when the page's visible index is not the last one. For example, index 2 with 3 pages
     * gives false.
     */
    public final boolean hasNextPage(int sourcePage) {
        int pageIndex = this.getPageIndex(sourcePage);
        return pageIndex + 1 < this.getPageCount();
    }

    /**
     * True for any visible index above 0. A source number with no descriptor is treated as its own
     * index.
     */
    public final boolean hasPreviousPage(int sourcePage) {
        int pageIndex = this.getPageIndex(sourcePage);
        return pageIndex - 1 > -1;
    }

    @SneakyThrows
    public final void exportToFile(File file) {
        this.getPageRenderer().open(file);
    }

    /**
     * Looks up the tools of visible index 0 by its source number; the result may be null.
     */
    public final List<BaseTool> getFirstPageTools() {
        return this.socketStorage.getToolsMap().get(this.getSourcePage(0));
    }

    /**
     * Returns the source number stored at this position in the full descriptor array, hidden pages
     * included. An empty array returns the index unchanged. An out-of-range index is caught, its
     * stack trace printed, and the index itself returned. The pages array must be non-null,
     * because its length is read directly.
     */
    public final int getSourcePage(int pageIndex) {
        boolean noPages;
        int sourcePage = pageIndex;
        Properties.Page[] pages = this.socketStorage.getPages();
        if (pages.length == 0) {
            noPages = true;
        } else {
            noPages = false;
        }

        if (noPages) {
            return sourcePage;
        } else {
            try {
                sourcePage = this.socketStorage.getPages()[sourcePage].source;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return sourcePage;
        }
    }

    /**
     * Searches the descriptors in order and returns the position of the first one whose source
     * equals the argument. Example: with sources [4, 2, 7], 7 gives 2 and 9 gives 9, because an
     * unmatched value or an empty array returns the argument itself.
     */
    public final int getPageIndex(int sourcePage) {
        boolean noPages;
        Properties.Page[] pages = this.socketStorage.getPages();
        if (pages.length == 0) {
            noPages = true;
        } else {
            noPages = false;
        }


        if (noPages) {
            return sourcePage;
        } else {
            int current = 0;
            int length = this.socketStorage.getPages().length;

            while(current < length) {
                int index = current++;
                Properties.Page page = this.socketStorage.getPages()[index];
                if ((page.source) == sourcePage) {
                    return index;
                }
            }

            return sourcePage;
        }
    }

    /**
     * Keeps every tool that is fillable and has its condition flag set. In a named radio group,
     * the first member seen records its own filled state under the group name and, if it is
     * unfilled, adds one to the required or optional count according to its own flag. Other kept
     * tools, including radios with no group, add to a count when unfilled. Example: three unfilled
     * required radios in group "a" plus one unfilled optional text tool give required 1 and
     * optional 1. Tools of type "radio" must be CheckmarkTool instances, since they are cast.
     */
    public final ToolListState getFillSummary() {
        HashMap<String, Boolean> formsMap = new HashMap<>();
        List<BaseTool> list = this.getTools();
        int requiredCount = 0;
        int optionalCount = 0;
        ArrayList<BaseTool> fillableList = new ArrayList<>();
        Iterator<BaseTool> iterator = list.iterator();

        while(iterator.hasNext()) {
            BaseTool tool = iterator.next();
            if (tool.isFillable() && tool.isConditionRight) {
                fillableList.add(tool);

                boolean notRadio;
                if ("radio".equals(tool.getType())) {
                    notRadio = false;
                } else {
                    notRadio = true;
                }

                if (!notRadio) {
                    CheckmarkTool checkmark = (CheckmarkTool) tool;
                    boolean noGroup = TextUtils.isEmpty(checkmark.getRadiogroup());
                    // radio buttons of one group are counted once
                    if (!noGroup) {
                        if (!formsMap.containsKey(checkmark.getRadiogroup())) {
                            boolean filled = tool.isFilled();
                            formsMap.put(checkmark.getRadiogroup(), filled);
                            if (!filled) {
                                if (checkmark.isRequired()) {
                                    ++requiredCount;
                                } else {
                                    ++optionalCount;
                                }
                            }
                        }

                        continue;
                    }
                }

                if (!tool.isFilled()) {
                    if (tool.isRequired()) {
                        ++requiredCount;
                    } else {
                        ++optionalCount;
                    }
                }
            }
        }
        return new ToolListState(fillableList, formsMap, requiredCount, optionalCount);
    }

    /**
     * Returns the tool's position before removal, or -1 when it was not in the list; addTool
     * accepts that index to put the tool back in the same place. The page must have a list,
     * because indexOf is called on it before the null check.
     */
    public final int removeTool(final BaseTool tool) {
        final List<BaseTool> pageTools = socketStorage.getToolsMap().get(tool.getPageId());

        int index = pageTools.indexOf(tool);
        List<BaseTool> list = socketStorage.getToolsMap().get(tool.getPageId());
        if (list != null) {
            list.remove(tool);
        }

        return index;
    }

    /**
     * Creates and registers an empty list when the tool's page id has none. A negative index, such
     * as -1 from removeTool, appends at the end. Any other index must lie between 0 and the list
     * size, or the list throws IndexOutOfBoundsException.
     */
    public final void addTool(BaseTool tool, int index) {
        List<BaseTool> list = this.socketStorage.getToolsMap().get(tool.getPageId());
        if (list == null) {
            list = new ArrayList<>();
            this.socketStorage.getToolsMap().put(tool.getPageId(), list);
        }

        if (index > -1) {
            list.add(index, tool);
        } else {
            list.add(tool);
        }
    }

}
