package com.dratavo.editor.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.editor.widget.widget.sublayer.Sublayer;

import java.util.List;
import java.util.Objects;

/**
 * One page of the open document: its id, its rendered bitmap and its sublayers. The page's tools
 * are not kept here but in the document's tools map under the page id.
 */
public final class PdfPage implements Comparable<PdfPage> {

    private final int id;
    private final Bitmap page;
    private final List<Sublayer> subLayers;
    private final PdfDocument document;
    private int position;

    public PdfPage(int id, Bitmap page, List<Sublayer> subLayers, PdfDocument document) {
        this.id = id;
        this.page = page;
        this.subLayers = subLayers;
        this.document = document;
    }

    public int getId() {
        return id;
    }

    public Bitmap getPage() {
        return page;
    }

    public List<Sublayer> getSubLayers() {
        return subLayers;
    }

    public PdfDocument getDocument() {
        return document;
    }

    /**
     * Index of the page among the shown pages.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * May return null for a page that never had a tool added.
     */
    public List<Tool> getTools() {
        return document.getSocketStorage().getToolsMap().get(id);
    }

    /**
     * A negative position appends the tool; any other position must be within the page's tools.
     */
    public void addTool(Tool tool, int position) {
        document.addTool(tool, position);
    }

    /**
     * Removes the tool from this page's tools and returns the index it had there.
     */
    public int removeTool(Tool tool) {
        List<Tool> tools = getTools();
        if (tools == null) return -1;
        int index = tools.indexOf(tool);
        tools.remove(tool);
        return index;
    }

    public Tool getNextFillableTool(Tool focusedTool) {
        return document.getNextFillableTool(focusedTool);
    }

    public Tool getPreviousFillableTool(Tool focusedTool) {
        return document.getPreviousFillableTool(focusedTool);
    }

    public boolean hasNextTool(Tool focusedTool) {
        return getNextFillableTool(focusedTool) != null;
    }

    public boolean hasPrevTool(Tool focusedTool) {
        return getPreviousFillableTool(focusedTool) != null;
    }

    /**
     * Pages sort by descending id, as the editor's page list does.
     */
    @Override
    public int compareTo(@NonNull PdfPage o) {
        return Integer.compare(o.id, id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PdfPage)) return false;
        PdfPage other = (PdfPage) o;
        return id == other.id && Objects.equals(page, other.page)
                && Objects.equals(subLayers, other.subLayers) && Objects.equals(document, other.document);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, page, subLayers, document);
    }

    @Override
    public String toString() {
        return "PdfPage(id=" + id + ", page=" + page + ", subLayers=" + subLayers + ", position=" + position + ")";
    }
}
