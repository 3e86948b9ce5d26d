/*
 * Getter-only contract exposing the editor's page array, its flat tool list, tools and sub-layers
 * grouped by Integer key, and tools looked up by name.
 */
package app.tools;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import editor.overlay.SubLayer;
import com.dratavo.protocol.Properties;

import java.util.List;
import java.util.Map;

public interface EditorState {
    Properties.Page[] getPages();

    List<BaseTool> getTools();

    Map<Integer, List<SubLayer>> getSubLayersMap();

    Map<Integer, List<BaseTool>> getToolsMap();

    Map<String, BaseTool> getToolsByName();
}
