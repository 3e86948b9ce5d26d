/*
 * Turns a top and a bottom container into the multi-select header and footer. Enabling hides each
 * container's existing children, records their visibility and appends the header or footer view;
 * disabling removes those views and restores the recorded visibility. headerBarView, footerBarView
 * and visibilityMap come from the parent callback, and super.enableMultiSelect runs before the
 * views are attached.
 */
package com.dalreza.adapters.multiselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;

public class MultiSelectorProjectFragmentImpl extends AbstractMultiSelectViewCallback {

    protected final ViewGroup vgTopContainer;
    protected final ViewGroup vgBottomContainer;

    /**
     * Constructor of implementation
     *
     * @param parentContainer activity where multiselection was implemented
     * @param topContainer    container whose content is hidden in multi selection mode
     *                        and replaced by the multi selection header
     * @param bottomContainer container where multi selection actions will locate
     */
    public MultiSelectorProjectFragmentImpl(AbstractFragmentActivityWithProgress parentContainer,
                                            ViewGroup topContainer, ViewGroup bottomContainer) {
        super(parentContainer);
        this.vgTopContainer = topContainer;
        this.vgBottomContainer = bottomContainer;
    }

    @Override
    protected Context getContext() {
        // The top container supplies the context, which subclasses use, for example, to build the
        // footer.
        return vgTopContainer.getContext();
    }

    @Override
    public void enableMultiSelect() {
        super.enableMultiSelect();
        // Skipped when a header is already present, whether found by id or as this exact instance.
        // This keeps a second enable call from hiding the children again and overwriting their
        // recorded visibility with GONE.
        if (vgTopContainer.findViewById(R.id.vgMultiSelectHeader) == null &&
                !hasView(vgTopContainer, headerBarView)) {
            for (int i = 0; i < vgTopContainer.getChildCount(); i++) {
                View currentView = vgTopContainer.getChildAt(i);
                // Keyed by view id, so children sharing an id, such as several that have none,
                // share one entry that holds the last recorded value.
                visibilityMap.append(currentView.getId(), currentView.getVisibility());
                currentView.setVisibility(View.GONE);
            }
            vgTopContainer.addView(headerBarView);
        }

        if (vgBottomContainer.findViewById(R.id.vgMultiSelectBottomBar) == null &&
                !hasView(vgBottomContainer, footerBarView)) {
            for (int i = 0; i < vgBottomContainer.getChildCount(); i++) {
                View currentView = vgBottomContainer.getChildAt(i);
                visibilityMap.append(currentView.getId(), currentView.getVisibility());
                currentView.setVisibility(View.GONE);
            }
            vgBottomContainer.addView(footerBarView);
        }
    }

    private boolean hasView(ViewGroup parent, View view) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // View does not override equals, so this is an identity check and only this exact
            // instance matches.
            if (parent.getChildAt(i).equals(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void disableMultiSelect() {
        super.disableMultiSelect();
        // The header and footer are removed before restoring, so the loops touch only the original
        // children.
        if (vgTopContainer != null && vgBottomContainer != null) {
            vgTopContainer.removeView(headerBarView);
            vgBottomContainer.removeView(footerBarView);
            for (int i = 0; i < vgTopContainer.getChildCount(); i++) {
                View tv = vgTopContainer.getChildAt(i);
                tv.setVisibility(visibilityMap.get(tv.getId()));
            }
            for (int i = 0; i < vgBottomContainer.getChildCount(); i++) {
                View vg = vgBottomContainer.getChildAt(i);
                vg.setVisibility(visibilityMap.get(vg.getId()));
            }
            // Cleared so that the next enable records fresh visibilities.
            visibilityMap.clear();
        }
    }
}
