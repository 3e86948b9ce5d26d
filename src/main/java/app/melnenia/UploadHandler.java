/*
 * Presenter contract the fragment calls: startFlow loads the tools once the view is attached, and
 * the others react to item clicks and the action button.
 */
package app.melnenia;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import annotation.AnnotationType;

public interface UploadHandler extends PresenterLifecycle {

    void startFlow(AnnotationType launchType, String[] types);

    void deleteTool(BaseTool tool);

    void openTool(BaseTool tool);

    void editTool(BaseTool tool);

    void signDocument();
}
