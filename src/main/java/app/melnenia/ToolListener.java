/*
 * Reactive data source for the tool list; deletion emits an Integer count that the presenter
 * checks against zero.
 */
package app.melnenia;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import io.reactivex.Observable;

import java.util.List;

import annotation.AnnotationType;

import result.ItemResult;

public interface ToolListener {

    Observable<List<BaseTool>> loadTools(AnnotationType launchType, String[] types);

    Observable<Integer> deleteTool(BaseTool tool);

    Observable<ItemResult> getToolAction(BaseTool tool);
}
