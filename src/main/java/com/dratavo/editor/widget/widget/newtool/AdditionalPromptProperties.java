/*
 * Holds a label, sticker text, icon type, dbName, uiName and panel data as Gson @Expose fields;
 * panelData nests one FieldText for the empty field and one for the filled field, each holding
 * only a text string.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

public class AdditionalPromptProperties {

    @Expose
    public String defaultLabel;

    @Expose
    public String stickerText;

    @Expose
    public String iconType;

    @Expose
    public String dbName;

    @Expose
    public String uiName;

    @Expose
    public PanelData panelData;

    public class PanelData {
        @Expose
        public FieldText fieldEmpty;
        @Expose
        public FieldText fieldFilled;

        public class FieldText {
            @Expose
            public String text;
        }
    }
}
