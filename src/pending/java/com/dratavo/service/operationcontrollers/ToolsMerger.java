/*
 * Defines strategies for putting an incoming tool into a collection. Each one either updates the
 * stored tool for the same element or stores the new tool and passes its local id to
 * Id.setOperationIdIterator. FastMerger does a single map lookup by element, and DefaultMerger
 * scans every per-page list.
 */
package com.dratavo.service.operationcontrollers;

import com.dratavo.protocol.Id;
import com.dratavo.editor.widget.widget.newtool.Tool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ToolsMerger<T> {
    String TAG = "ToolsMerger";

    void merge(Tool tool, T tools);

    class FastMerger implements ToolsMerger<Map<Id, Tool>> {

        @Override
        public void merge(Tool tool, Map<Id, Tool> tools) {

            System.currentTimeMillis();

            // Tools are keyed by properties.element, so one element maps to at most one stored
            // tool.
            Tool ti = tools.get(tool.getProperties().element);
            if (ti == null) {
                tools.put(tool.getProperties().element, tool);
                Id.setOperationIdIterator(tool.id.localId);
                return;
            }

            // When the new tool has content but no template, and the stored one has a template,
            // the new tool inherits that template and replaces the stored one. Otherwise only the
            // content is copied onto the stored tool.
            if (tool.getProperties().getContent() != null) {
                if (ti.getProperties().getTemplate() != null && tool.getProperties().getTemplate() == null) {
                    tool.getProperties().setTemplate(ti.getProperties().getTemplate());
                    tools.put(tool.getProperties().element, tool);
                } else {
                    ti.getProperties().setContent(tool.getProperties().getContent());
                }

            }

            // ti is still the earlier object here, even when the map now holds the new tool.
            if (tool.getProperties() != null && tool.getProperties().getTemplate() != null) {
                ti.getProperties().setTemplate(tool.getProperties().getTemplate());
            }

        }
    }

    class DefaultMerger implements ToolsMerger<Map<Integer, List<Tool>>> {

        @Override
        public void merge(Tool tool, Map<Integer, List<Tool>> tools) {
            // The first tool of the same class or type with an equal element is updated in place,
            // and the incoming tool is discarded.
            for (Map.Entry<Integer, List<Tool>> entry : tools.entrySet()) {
                for (Tool it : entry.getValue()) {
                    if (tool.getClass().equals(it.getClass()) || tool.getType().equals(it.getType())) {
                        if (it.getProperties() == null || !(it.getProperties().element.equals(tool.getProperties().element))) {
                            continue;
                        }
                        if (tool.getProperties() != null && tool.getProperties().getContent() != null) {
                            it.getProperties().setContent(tool.getProperties().getContent());
                        }
                        if (tool.getProperties() != null && tool.getProperties().getTemplate() != null) {
                            it.getProperties().setTemplate(tool.getProperties().getTemplate());
                        }
                        return;
                    }
                }
            }
            // With no match, the tool is appended under its pageId, and only then is the id
            // iterator advanced.
            List<Tool> tls = tools.get(tool.getProperties().pageId);
            if (tls == null) {
                tls = new ArrayList<>();
                tools.put(tool.getProperties().pageId, tls);
            }
            tls.add(tool);
            Id.setOperationIdIterator(tool.id.localId);
        }
    }
}
