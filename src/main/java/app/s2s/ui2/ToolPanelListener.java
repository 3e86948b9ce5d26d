/*
 * Callback pair: onToolSelected receives a BaseTool, close takes nothing.
 */
package app.s2s.ui2;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

public interface ToolPanelListener {

    void onToolSelected(BaseTool tool);

    void close();
}
