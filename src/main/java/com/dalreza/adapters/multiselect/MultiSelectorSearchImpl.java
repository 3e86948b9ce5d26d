/*
 * Multi-select callback for search. Enabling hides the header's children and adds the multi-select
 * header, then pins the footer to the bottom of the RelativeLayout that holds the recycler and
 * places the recycler above it. Disabling reverses the header change and removes the footer. Its
 * own visibilityMap also serves as the sign that multi-select is already shown.
 */
package com.dalreza.adapters.multiselect;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;

public class MultiSelectorSearchImpl extends AbstractMultiSelectViewCallback {

    private ViewGroup headerView;
    private View recyclerContentView;
    private SparseIntArray visibilityMap = new SparseIntArray();

    public MultiSelectorSearchImpl(AbstractFragmentActivityWithProgress parentContainer, ViewGroup headerView, View recycler) {
        super(parentContainer);
        this.headerView = headerView;
        this.recyclerContentView = recycler;
    }

    @Override
    public void enableMultiSelect() {
        super.enableMultiSelect();
        // A non-empty map means enable has already run, so a repeated call does not add the header
        // or footer a second time.
        if (visibilityMap.size() != 0) return;
        for (int i = 0; i < headerView.getChildCount(); i++) {
            View currentView = headerView.getChildAt(i);
            visibilityMap.append(currentView.getId(), currentView.getVisibility());
            currentView.setVisibility(View.GONE);
        }
        headerView.addView(headerBarView);

        // The recycler's parent has to be a RelativeLayout for ALIGN_PARENT_BOTTOM and ABOVE to
        // take effect.
        RelativeLayout parentLayout = recyclerContentView.getParent() instanceof RelativeLayout ?
                (RelativeLayout) recyclerContentView.getParent() : null;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerBarView.setLayoutParams(layoutParams);
        parentLayout.addView(footerBarView);

        RelativeLayout.LayoutParams paramsContent = (RelativeLayout.LayoutParams) recyclerContentView.getLayoutParams();
        // Refers to the footer by id, so the footer view must carry vgMultiSelectBottomBar for the
        // recycler to sit above it.
        paramsContent.addRule(RelativeLayout.ABOVE, R.id.vgMultiSelectBottomBar);
        recyclerContentView.setLayoutParams(paramsContent);
    }

    @Override
    protected Context getContext() {
        return headerView.getContext();
    }

    @Override
    public void disableMultiSelect() {
        super.disableMultiSelect();
        headerView.removeView(headerBarView);
        for (int i = 0; i < headerView.getChildCount(); i++) {
            View tv = headerView.getChildAt(i);
            // SparseIntArray returns 0 for missing keys, and 0 is View.VISIBLE, so children not in
            // the map become visible.
            tv.setVisibility(visibilityMap.get(tv.getId()));
        }
        visibilityMap.clear();
        ((ViewGroup) recyclerContentView.getParent()).removeView(footerBarView);
    }
}
