/*
 * Holds one page's tools and sublayers under a pageId, and asks the attached OverlayLayout to lay
 * out again when a sublayer is added or when the page is cleared after the first time. Tools sit
 * in a CopyOnWriteArrayList, so the loops in moveToolToEnd and addTool walk a snapshot while they
 * remove from the list. addTool replaces an equal tool and puts the new one at the end.
 */
package com.dratavo.widget;

import com.dratavo.protocol.Id;
import com.dratavo.widget.newtool.Tool;
import com.dratavo.widget.sublayer.Sublayer;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class Page {
    public static final String TAG = "Page";

    public CopyOnWriteArrayList<Tool> mTools;
    public ArrayList<Sublayer> mSublayers;
    /**
     * The page's 0-based id within the document.
     */
    public int pageId;

    private OverlayLayout mOverlayLayout;
    private boolean firstClear = true;
    private String userId;

    public Page(int id, String userId) {
        this.userId = userId;
        mTools = new CopyOnWriteArrayList<>();
        mSublayers = new ArrayList<>();
        pageId = id;
    }

    public void applySublayers(Sublayer sublayer) {
        mSublayers.add(sublayer);
        if (mOverlayLayout != null) {
            mOverlayLayout.requestLayout();
        }
    }

    public Tool getTool(int i) {
        return mTools.get(i);
    }

    /**
     * Every tool in mTools needs a non-null id here; returns null when no tool matches.
     */
    public Tool getTool(Id toolId) {
        for (Tool tool : mTools) {
            if (tool.id.equals(toolId)) {
                return tool;
            }
        }
        return null;
    }

    /**
     * Counts 2 for each fillable tool not locked for userId, 1 for any other tool, plus 1 per
     * sublayer; e.g. one fillable unlocked tool, two others and two sublayers give 6.
     */
    public int size() {
        int result = 0;
        for (Tool tool : mTools) {
            result += tool.isFillable() && !tool.isLocked(userId) ? 2 : 1;
        }
        result += mSublayers.size();

        return result;
    }

    /**
     * Moves the first tool equal to t to the end, storing t itself; does nothing when no tool is
     * equal.
     */
    public void moveToolToEnd(Tool t) {
        for (Tool tool : mTools) {
            if (tool.equals(t)) {
                mTools.remove(tool);
                mTools.add(t);
                break;
            }
        }
    }

    public void setOverlayLayout(OverlayLayout layout) {
        mOverlayLayout = layout;
    }

    /**
     * Replaces both lists instead of clearing them. The first call never triggers a layout; later
     * calls mark the attached layout for update and request a layout.
     */
    public void clearTools() {
        mTools = new CopyOnWriteArrayList<>();
        mSublayers = new ArrayList<>();
        if (mOverlayLayout != null && !firstClear) {
            mOverlayLayout.setUpdateLayout(true);
            mOverlayLayout.requestLayout();
        }
        firstClear = false;
    }

    public void addTool(Tool tool) {
        for (Tool t : mTools) {
            if (t.equals(tool)) {
                mTools.remove(t);
                break;
            }
        }
        mTools.add(tool);
    }
}
