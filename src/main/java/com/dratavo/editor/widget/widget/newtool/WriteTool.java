/*
 * Pen tool with type "write" and subtype "none"; the constructor marks it as a write tool once
 * PenTool setup has finished.
 */
package com.dratavo.editor.widget.widget.newtool;

public class WriteTool extends PenTool {
    public static final String TYPE = "write";
    public static final String SUBTYPE = "none";


    public WriteTool(DrawingToolProperties data) {
        super(data);
        setWriteTool(true);
    }
}
