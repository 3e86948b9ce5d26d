package gallery;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import fo.l_2;

import java.util.List;

import upload.MessageEntry;

/**
 * Reactive access to the user's tools; each operation returns a stream-like l_2.
 */
public interface ToolRepository {
    void clearAll();

    l_2<List<BaseTool>> getTools();

    l_2<List<BaseTool>> loadToolsByIds(String[] ids);

    l_2<BaseTool> loadSignature(MessageEntry messageEntry);

    /**
     * The flag is passed through to the sync operation unchanged.
     */
    l_2<Object> syncTools(boolean flag);

    l_2<Integer> saveTool(BaseTool baseTool);
}
