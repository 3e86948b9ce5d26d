/*
 * Callbacks the presenter uses to drive the screen: list updates and removal, editor and selection
 * navigation, results, plus loading from LoadingView.
 */
package app.melnenia;

import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.List;

import result.ItemResult;

public interface ToolListView extends LoadingView {

    void openEditor(BaseTool tool);

    void showNoToolsPrompt();

    void showToolSelection(boolean signature);

    void onDocumentReady(ItemResult result);

    void showTools(List<BaseTool> tools);

    void removeTool(BaseTool tool);
}
