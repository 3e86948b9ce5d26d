/*
 * Immutable holder pairing a Tool with the sign type, local id and page id it is sent out with.
 * All four values are set once in the constructor and are only read back through the getters. The
 * draw-sign model emits it, and the fragment passes it on as its result.
 */
package com.dratavo.editor.editor_signature.fragment.data;

import com.dratavo.editor.widget.widget.newtool.Tool;

/**
 * Tool prepared for send to output.
 */

public class OutputContainer {
    /**
     * Tool
     */
    private Tool tool;
    /**
     * Sign type
     */
    private String signType;
    /**
     * Sign local id
     */
    private long localId;
    /**
     * Sign page
     */
    private int pageId;

    public OutputContainer(Tool tool, String signType, long localId, int pageId) {
        this.tool = tool;
        this.signType = signType;
        this.localId = localId;
        this.pageId = pageId;
    }

    public Tool getTool() {
        return tool;
    }

    public String getSignType() {
        return signType;
    }

    public long getLocalId() {
        return localId;
    }

    public int getPageId() {
        return pageId;
    }
}
