/*
 * A pen tool that inherits its behavior from PenTool and adds only type and subtype constants.
 */
package com.dratavo.widget.newtool;

public class WriteTool extends PenTool {
    public static final String TYPE = "write";
    public static final String SUBTYPE = "none";

    public WriteTool(DrawingToolProperties properties) {
        super(properties);
    }
}
