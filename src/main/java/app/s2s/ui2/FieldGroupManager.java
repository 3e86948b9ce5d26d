/*
 * Sorts tools by their element localId and groups those that are not read-only by name, keeping
 * groups in the order each name first appears after sorting. groupFields must run before
 * getGroupedFields or getGroupAt, which read the map it builds.
 */
package app.s2s.ui2;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class FieldGroupManager {
    /**
     * Holds the fields that are not read-only, grouped into lists by name
     */
    private LinkedHashMap<String, List<BaseTool>> groupedFields;

    private static int compareByLocalId(BaseTool o1, BaseTool o2) {
        return Long.compare(o1.getProperties().element.localId, o2.getProperties().element.localId);
    }

    public LinkedHashMap<String, List<BaseTool>> getGroupedFields() {
        return groupedFields;
    }

    public List<BaseTool> getGroupAt(int index) {
        // The index follows insertion order; for sorted names A, B, A, index 0 is A with two tools
        // and index 1 is B. The key set is copied into an array on each call.
        return groupedFields.get(groupedFields.keySet().toArray()[index]);
    }

    public void groupFields(List<BaseTool> tools) {
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(tools, (o1, o2) -> compareByLocalId(o1, o2));
        groupedFields = new LinkedHashMap<>();
        for (BaseTool t : tools) {
            if (t.isReadOnly()) {
                continue;
            }
            // Putting an existing key again does not move it in a LinkedHashMap, so a group keeps
            // the position where its name first appeared.
            List<BaseTool> local = groupedFields.get(t.getName());
            if (local == null) {
                local = new ArrayList<>();
            }
            local.add(t);
            groupedFields.put(t.getName(), local);
        }
    }
}
