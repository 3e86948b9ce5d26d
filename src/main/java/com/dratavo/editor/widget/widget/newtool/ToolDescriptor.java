/*
 * Gson-exposed description of a tool: names for the UI and the database, icon type, default label,
 * sticker text, and panel texts for empty and filled fields, held in nested non-static classes.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

public class ToolDescriptor {
    @Expose
    public String uiName;
    @Expose
    public String dbName;
    @Expose
    public String iconType;
    @Expose
    public String defaultLabel;
    @Expose
    public PanelData panelData;
    @Expose
    public String stickerText;

    public class PanelData {
        @Expose
        public FieldData fieldEmpty;
        @Expose
        public FieldData fieldFilled;

        public class FieldData {
            @Expose
            public String text;
        }
    }
}
