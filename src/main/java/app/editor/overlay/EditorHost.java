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

    void addTool(BaseTool tool, boolean focus);

    BaseTool findToolForEvent(MotionEvent motionEvent, boolean fillable);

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
         * Bit 2 of defaultsMask marks focus as omitted, and true is then used; for example a mask
         * of 2 turns a passed false into true, while 0 keeps the passed value.
         */
        public static void addToolWithDefaults(EditorHost editorHost, BaseTool tool, boolean focus, int defaultsMask, Object marker) {
            // Any non-null marker is rejected, so callers must always pass null here.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addTool");
            } else {
                if ((defaultsMask & 2) != 0) {
                    focus = true;
                }
                editorHost.addTool(tool, focus);
            }
        }
    }
}
