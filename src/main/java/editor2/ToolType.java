/*
 * Editor tools, each carrying two resource ids; fromCode maps an id back to its tool.
 */
package editor2;

import app.resourceids.LayoutIds;
import app.resourceids.ToolLabelRes;

public enum ToolType {
    DEFAULT(LayoutIds.toolDefault, ToolLabelRes.toolDefault),
    ROTATION(LayoutIds.toolRotation, ToolLabelRes.toolRotation),
    CROP(LayoutIds.toolCrop, ToolLabelRes.toolCrop),
    ERASE(LayoutIds.toolErase, ToolLabelRes.toolErase),
    ADJUST(LayoutIds.toolAdjust, ToolLabelRes.toolAdjust);

    public int titleRes;
    public int iconRes;

    ToolType(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public static ToolType fromCode(int code) {

        for (int i = 0; i < ToolType.values().length; i++) {
            // Compares code with the second constructor argument, which is held in iconRes; an
            // unmatched code returns DEFAULT.
            if (ToolType.values()[i].iconRes == code) {
                return ToolType.values()[i];
            }
        }

        return DEFAULT;
    }
}
