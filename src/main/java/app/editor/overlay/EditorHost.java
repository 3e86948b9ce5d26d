package app.editor.overlay;

import android.view.MotionEvent;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import toolbar2.ToolType;

public interface EditorHost {
    boolean isOnline();

    void showOfflineDialog();

    boolean isOperationsUnavailable(BaseTool tool);

    void cancelSelection();

    void clearSelection();

    void resetTools();

    void addTool(BaseTool tool, boolean z);

    BaseTool findToolForEvent(MotionEvent motionEvent, boolean z);

    BaseTool findTool(MotionEvent motionEvent);

    void dismissToolbar();

    int getOverlayHeight();

    int getOverlayWidth();

    BaseTool getCurrentTool();

    ToolType getCurrentToolbarIem();

    boolean isL2FOrS2S();

    void hideOverlay();

    void enableScroll();

    void disableScroll();

    void handleTouch(MotionEvent motionEvent);


    /**
     * Helper that fills in the default for the optional second argument of addTool.
     */
    final class EditorHostDefaults {

        /**
         * Bit 2 of i marks isSelected as omitted, and true is then used; for example i = 2 turns a
         * passed false into true, while i = 0 keeps the passed value.
         */
        public static void addToolWithDefaults(EditorHost editorHost, BaseTool tool, boolean isSelected, int i, Object obj) {
            // Any non-null obj is rejected, so callers must always pass null here.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addTool");
            } else {
                if ((i & 2) != 0) {
                    isSelected = true;
                }
                editorHost.addTool(tool, isSelected);
            }
        }
    }
}
