/*
 * Moves the multi-select views into and out of a list screen's existing layout. hide() hides every
 * header child, saves each child's visibility by view id in visibilityMap, adds the action bar to
 * the header and docks contentView below the list. show() undoes those same steps, so the two
 * calls must alternate, and visibilityMap holds data only between them. The list's parent must be
 * a RelativeLayout and the list must carry RelativeLayout params, or the casts fail.
 */
package app.multiselect;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dratavo.mydocs.activity.MyDocsBaseActivity;

/**
 * Multi-select over a plain list screen: while selection mode is on, the action bar replaces the
 * header's children and the action panel is pinned to the bottom of the list's RelativeLayout
 * parent, with the list laid out above it.
 */
public class MultiSelectBottomOverlay extends MultiSelectController {

    private final ViewGroup headerView;
    private final View listView;
    /**
     * Maps each child id to the visibility that hide() saved; show() restores from it and uses
     * VISIBLE for any id it never saw.
     */
    private final SparseIntArray visibilityMap = new SparseIntArray();

    public MultiSelectBottomOverlay(MyDocsBaseActivity activity, ViewGroup headerView, View listView) {
        super(activity);
        this.headerView = headerView;
        this.listView = listView;
    }

    @Override
    protected Context createContext() {
        return headerView.getContext();
    }

    @Override
    public void hide() {
        super.hide();
        // An attached action bar means the overlay is already in place, and adding a view that
        // already has a parent throws, so a second call stops here.
        if (actionBar.getParent() != null) {
            return;
        }
        visibilityMap.clear();
        for (int i = 0; i < headerView.getChildCount(); i++) {
            View child = headerView.getChildAt(i);
            visibilityMap.append(child.getId(), child.getVisibility());
            child.setVisibility(View.GONE);
        }
        headerView.addView(actionBar);

        // The ABOVE rule below refers to the panel by its id, so a panel without an id gets a
        // generated one first.
        if (contentView.getId() == View.NO_ID) {
            contentView.setId(View.generateViewId());
        }
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(panelParams);
        ((RelativeLayout) listView.getParent()).addView(contentView);

        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        listParams.addRule(RelativeLayout.ABOVE, contentView.getId());
        listView.setLayoutParams(listParams);
    }

    @Override
    public void show() {
        super.show();
        if (actionBar == null || actionBar.getParent() == null) {
            return;
        }
        headerView.removeView(actionBar);
        for (int i = 0; i < headerView.getChildCount(); i++) {
            View child = headerView.getChildAt(i);
            child.setVisibility(visibilityMap.get(child.getId(), View.VISIBLE));
        }
        visibilityMap.clear();

        ((ViewGroup) listView.getParent()).removeView(contentView);
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // Removing ABOVE lets the list grow back over the space the panel took.
        listParams.removeRule(RelativeLayout.ABOVE);
        listView.setLayoutParams(listParams);
    }
}
