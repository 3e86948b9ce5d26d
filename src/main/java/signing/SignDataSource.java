/*
 * Source of signing data: it loads the tools for a sign item and mode, and fetches signatures with
 * or without preview.
 */
package signing;

import annotation.AnnotationType;
import app.util.SignItem;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import io.reactivex.Observable;

import java.util.List;

public interface SignDataSource {
    Observable<List<BaseTool>> loadTools(SignItem signType, AnnotationType mode);

    Observable<Object> fetchSignatures(boolean usePreview);
}
