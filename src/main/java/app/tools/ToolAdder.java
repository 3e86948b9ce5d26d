/*
 * Merges an incoming tool into a page-keyed map of tool lists, or stores it as a new entry.
 * PageMapToolAdder looks across every page for a tool that matches by class or type and by
 * properties element. It then either updates that tool in place or puts the incoming tool in its
 * place on the incoming tool's page.
 */
package app.tools;

import app.model.LocalIdentity;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Interface for objects that are able to merge several BaseTool objects together, or just store one after the other.
 * Contains implementations acting for different composing structure
 */
public interface ToolAdder<T> {

    void addOrMerge(BaseTool tool, T entryStorage);

    class PageMapToolAdder implements ToolAdder<Map<Integer, List<BaseTool>>> {

        @Override
        public void addOrMerge(BaseTool tool, Map<Integer, List<BaseTool>> entryStorage) {

            BaseTool repeatTool = null;

            for (Entry<Integer, List<BaseTool>> entry : entryStorage.entrySet()) {
                List<BaseTool> tools = entry.getValue();

                for (BaseTool currentTool : tools) {
                    // A candidate must share the incoming tool's class or its type, have non-null
                    // properties and hold an equal properties element; any other tool is skipped.
                    if (!(tool.getClass().equals(currentTool.getClass()) || tool.getType().equals(currentTool.getType())) || currentTool.getProperties() == null || !currentTool.getProperties().element.equals(tool.getProperties().element)) {
                        continue;
                    }

                    // With the same class, the existing tool takes the new template and content
                    // and the new tool is dropped. With the same type but a different class, the
                    // new tool inherits the old content and replaces the old tool.
                    boolean repeatByContent = currentTool.getClass().getName().equals(tool.getClass().getName());

                    if (repeatByContent) {
                        if (tool.getProperties() != null && tool.getProperties().getTemplate() != null) {
                            currentTool.getProperties().setTemplate(tool.getProperties().getTemplate());
                        }
                        if (tool.getProperties() != null && tool.getProperties().getContent() != null) {
                            currentTool.getProperties().setContent(tool.getProperties().getContent());
                        }

                        return; // merged into the existing tool, nothing to add
                    } else {
                        if (currentTool.getProperties() != null && currentTool.getProperties().getContent() != null) {
                            tool.getProperties().setContent(currentTool.getProperties().getContent());
                        }
                        repeatTool = currentTool; // is like a reference that we need to replace by new tool

                        // This break leaves only the inner loop, so later pages are still scanned.
                        break;
                    }
                }
            }

            List<BaseTool> pageTools = entryStorage.get(tool.getProperties().pageId);
            if (pageTools == null) {
                pageTools = new ArrayList<>();
                entryStorage.put(tool.getProperties().pageId, pageTools);
            }

            if (repeatTool != null) {
                // Removal only touches the list for the incoming tool's pageId.
                pageTools.remove(repeatTool);
            }
            pageTools.add(tool);

            // This is reached only when the tool was added, so a merged tool never gets here.
            if (tool.id != null) {
                LocalIdentity.advanceCounterTo(tool.id.localId);
            }

        }
    }
}
