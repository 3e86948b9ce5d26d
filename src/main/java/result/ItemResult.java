package result;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

/**
 * A signature or image placed by the signing screens: the tool, its sign type and the local id and
 * page it belongs to, handed back to the editor when the signing flow ends.
 */
public class ItemResult {

    private final BaseTool tool;
    private final String signType;
    private final long localId;
    private final int pageId;

    public ItemResult(BaseTool tool, String signType, long localId, int pageId) {
        this.tool = tool;
        this.signType = signType;
        this.localId = localId;
        this.pageId = pageId;
    }

    public BaseTool getTool() {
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
