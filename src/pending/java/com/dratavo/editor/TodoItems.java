/*
 * Groups a document's editable tools by name, keeping the groups in the order their earliest tool
 * appears after sorting by local id.
 */
package com.dratavo.editor;

import com.dratavo.editor.widget.widget.newtool.Tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class TodoItems {
    private LinkedHashMap<String, List<Tool>> items;

    public LinkedHashMap<String, List<Tool>> getItems() {
        return items;
    }

    public List<Tool> getToolByPosition(int position) {
        // Position indexes the keys in insertion order and throws when out of range; items is null
        // until populateItems runs.
        return items.get(items.keySet().toArray()[position]);
    }

    public void populateItems(List<Tool> docItems) {
        // Sorts the caller's list in place.
        Collections.sort(docItems, (o1, o2) -> Long.compare(o1.getProperties().element.localId, o2.getProperties().element.localId));
        items = new LinkedHashMap<>();
        for (Tool tool : docItems) {
            // Read-only tools are skipped, so a name that has only read-only tools gets no group.
            if (tool.isReadOnly())
                continue;
            List<Tool> typeTools = items.get(tool.getName());
            if (typeTools == null)
                typeTools = new ArrayList<>();
            typeTools.add(tool);
            items.put(tool.getName(), typeTools);
        }
    }
}
