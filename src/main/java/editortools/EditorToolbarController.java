package editortools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavo.R;

import editor2.ToolType;

/**
 * Swaps the image editor's top and bottom bars: the main bars (navigation toolbar and the
 * default tool row) or, for a selected tool, that tool's bar with the tool top bar. Each new bar
 * is handed to the listener, the bottom bar first, because the top bar is set up from the bottom
 * bar's id.
 */
public class EditorToolbarController {

    private final Context context;
    private final ViewGroup topBarParent;
    private final ViewGroup bottomBarParent;
    private final ToolListener listener;

    private final View mainTopBarView;
    private final View toolTopBarView;
    private View topBarView;
    private View bottomBarView;

    public EditorToolbarController(Context context, ViewGroup topBarParent, ViewGroup bottomBarParent, ToolListener listener) {
        this.context = context;
        this.topBarParent = topBarParent;
        this.bottomBarParent = bottomBarParent;
        this.listener = listener;

        mainTopBarView = LayoutInflater.from(context).inflate(R.layout.toolbar_photo_editor_default, topBarParent, false);
        toolTopBarView = LayoutInflater.from(context).inflate(R.layout.toolbar_photo_editor_operation, topBarParent, false);

        topBarView = mainTopBarView;
        topBarParent.addView(topBarView);
        bottomBarView = LayoutInflater.from(context).inflate(ToolType.DEFAULT.titleRes, bottomBarParent, false);
        bottomBarParent.addView(bottomBarView);
    }

    public View getTopBarView() {
        return topBarView;
    }

    public View getBottomBarView() {
        return bottomBarView;
    }

    /**
     * Shows the tool's bar (its layout is the type's titleRes) under the tool top bar.
     */
    public void selectTool(ToolType type) {
        replaceBottomBar(type);
        replaceTopBar(toolTopBarView);
    }

    /**
     * Opens the adjust bar from the main tools.
     */
    public void closeTools() {
        selectTool(ToolType.ADJUST);
    }

    /**
     * Leaves a tool for the main bars.
     */
    public void hideTools() {
        replaceBottomBar(ToolType.DEFAULT);
        replaceTopBar(mainTopBarView);
    }

    /**
     * Leaves the adjust bar for the main bars.
     */
    public void showMainTools() {
        hideTools();
    }

    private void replaceBottomBar(ToolType type) {
        bottomBarParent.removeView(bottomBarView);
        // A new bar is inflated on each swap, so references to the previous one go stale.
        bottomBarView = LayoutInflater.from(context).inflate(type.titleRes, bottomBarParent, false);
        bottomBarParent.addView(bottomBarView);
        listener.setBottomBarView(bottomBarView);
    }

    private void replaceTopBar(View next) {
        topBarParent.removeView(topBarView);
        topBarView = next;
        topBarParent.addView(topBarView);
        listener.setTopBarView(topBarView);
    }

    public interface ToolListener {
        void setTopBarView(View view);

        void setBottomBarView(View view);
    }
}
