/*
 * Declares read access to pages, a string-keyed map of formula tools, integer-keyed lists of
 * sublayers and of tools, and a flat tool list.
 */
package com.dratavo.service.operationcontrollers;

import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.editor.widget.widget.sublayer.Sublayer;
import com.dratavo.protocol.Properties;

import java.util.List;
import java.util.Map;

public interface SocketStorage {
    Properties.Page[] getPages();
    Map<String, Tool> getFormulasMap();
    Map<Integer, List<Sublayer>> getSubLayers();
    Map<Integer, List<Tool>> getToolsMap();
    List<Tool> getTools();
}
