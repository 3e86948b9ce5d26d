package gallery;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import io.reactivex.Observable;

import java.util.List;

import upload.MessageEntry;

/**
 * Reactive access to the user's tools; each operation returns a stream-like Observable.
 */
public interface ToolRepository {
    void clearAll();

    Observable<List<BaseTool>> getTools();

    Observable<List<BaseTool>> loadToolsByIds(String[] ids);

    Observable<BaseTool> loadSignature(MessageEntry messageEntry);

    /**
     * The flag is passed through to the sync operation unchanged.
     */
    Observable<Object> syncTools(boolean flag);

    Observable<Integer> deleteTool(BaseTool baseTool);
}
