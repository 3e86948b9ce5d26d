/*
 * Represents one page of a document: its id, rendered bitmap, sub-layers and rotation, plus a link
 * to the owning ToolManager. The page keeps no tool list of its own. Tool methods read and change
 * the list stored under this page id in the manager's socket storage tools map, and next/previous
 * navigation is handed to the manager. Pages sort by descending page id.
 */
package editor.tools;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import editor.overlay.SubLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Stores the document's information for an exact page
 */
public final class PdfPage implements Comparable<PdfPage> {

    /**
     * Owner of the tools map; equals and hashCode include it, so its own equality decides whether
     * two pages can be equal.
     */
    private ToolManager document;
    private final int pageId;
    private final Bitmap bitmap;
    private List<SubLayer> subLayers;
    /**
     * Rotation is left out of equals, hashCode and toString.
     */
    private int rotation;

    public PdfPage(int pageId, Bitmap page, List<SubLayer> subLayers, ToolManager document) {
        this.pageId = pageId;
        this.bitmap = page;
        this.subLayers = subLayers;
        this.document = document;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * The page's place among the document's shown pages (0 for the first), which page numbers count.
     */
    public int getPosition() {
        return document.getPageIndex(pageId);
    }

    public void addTool(BaseTool tool, int position) {
        // Cases when one page can not have any tools
        if (document.getSocketStorage().getToolsMap().get(pageId) == null) {
            document.getSocketStorage().getToolsMap().put(pageId, new ArrayList<>());
        }

        // A negative position appends; otherwise the tool is inserted and later tools shift right,
        // e.g. position 0 on [a, b] gives [tool, a, b].
        if (position < 0) {
            document.getSocketStorage().getToolsMap().get(pageId).add(tool);
        } else {
            document.getSocketStorage().getToolsMap().get(pageId).add(position, tool);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PdfPage)) return false;

        PdfPage pdfPage = (PdfPage) o;

        if (pageId != pdfPage.pageId) return false;

        // Bitmaps are compared with equals, which needs this page's bitmap to be non-null.
        if (!bitmap.equals(pdfPage.bitmap)) return false;

        if (!Objects.equals(subLayers, pdfPage.subLayers)) return false;

        return document.equals(pdfPage.document);
    }

    @Override
    public int compareTo(@NonNull PdfPage o) {
        // Arguments are reversed so higher ids sort first: page 5 comes before page 2.
        return Integer.compare(o.pageId, this.pageId);
    }

    public ToolManager getDocument() {
        return document;
    }

    public int getPageId() {
        return pageId;
    }

    @Override
    public int hashCode() {
        int result = pageId;
        // Combines the same fields as equals, so equal pages get equal hashes.
        result = 31 * result + bitmap.hashCode();
        result = 31 * result + (subLayers == null ? 0 : subLayers.hashCode());
        result = 31 * result + document.hashCode();
        return result;
    }

    public BaseTool findNextTool(BaseTool focusedTool) {
        return document.findNextTool(focusedTool);
    }

    public BaseTool findNextFilledTool(BaseTool currentTool) {
        // Steps forward from the given tool, skipping filled tools, until an unfilled one or the
        // end is reached; with next tools A filled and B unfilled it returns B.
        BaseTool nextTool = currentTool;

        do {
            nextTool = findNextTool(nextTool);

            if (nextTool == null) {
                return null;
            }
        } while (nextTool.isFilled());

        return nextTool;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public BaseTool findPreviousTool(BaseTool focusedTool) {
        return document.findPreviousTool(focusedTool);
    }

    public List<SubLayer> getSubLayers() {
        return subLayers;
    }

    public BaseTool findToolByLocalId(long localId) {
        // A missing or empty page list returns null before iterating.
        final Collection<BaseTool> collection = document.getSocketStorage().getToolsMap().get(pageId);
        final boolean collectionIsEmpty = (collection == null || collection.isEmpty());

        if (collectionIsEmpty) {
            return null;
        }

        for (BaseTool tool : document.getSocketStorage().getToolsMap().get(pageId)) {
            // A match needs both the local id and a client id of 1.
            if (tool.getProperties().element.localId == localId
                    && tool.getProperties().element.clientId == 1L) {
                return tool;
            }
        }

        return null;
    }

    /**
     * Returns null when no tool was ever added for this page id.
     */
    public List<BaseTool> getTools() {
        return document.getSocketStorage().getToolsMap().get(pageId);
    }

    public boolean hasNextTool(BaseTool focusedTool) {
        return findNextTool(focusedTool) != null;
    }

    public boolean hasPreviousTool(BaseTool focusedTool) {
        return findPreviousTool(focusedTool) != null;
    }

    /**
     * Removes the tool from this page's tools and returns the index it had there.
     */
    public int removeTool(BaseTool currentTool) {
        // The index is taken before removal; a tool not on this page gives -1 and leaves the list
        // unchanged.
        int index = document.getSocketStorage().getToolsMap().get(pageId).indexOf(currentTool);
        document.getSocketStorage().getToolsMap().get(pageId).remove(currentTool);
        return index;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return "PdfPage(id=" + pageId + ", page=" + bitmap + ", subLayers=" + subLayers + ", document=" + document + ")";
    }
}
