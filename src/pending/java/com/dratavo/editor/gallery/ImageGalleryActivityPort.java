/*
 * Portrait variant of the gallery. Its content is a bare two-column RecyclerView and its action
 * bar uses ab_mobile_photo. setupViewAdaptor installs a new adapter each time, after clearing the
 * listeners of the previous one.
 */
package com.dratavo.editor.gallery;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.editor_signature.adapter.SignAdapter;
import com.dratavo.R;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.ArrayList;

public class ImageGalleryActivityPort extends ImageGalleryActivity
{
    private RecyclerView recyclerView;

    /**
     * must override to provide AB layout (R.layout.ab_mobile_photo) (for mobile)
     */
    @Override
    protected int getActionBarResId() {
        return R.layout.ab_mobile_photo;
    }

    @Override
    protected void initView() {
        // initView also runs from onConfigurationChanged, so a new RecyclerView replaces the old
        // one and the field always refers to the current content view.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        setContentView(recyclerView);
    }

    @Override
    public void setupViewAdaptor(ArrayList<BaseTool> popupMenuItems) {

        // Clears the listeners of the old adapter so it stops forwarding clicks and deletes to
        // this activity.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            SignAdapter adapterDefault = (SignAdapter) recyclerView.getAdapter();
            adapterDefault.setClickAndDeleteItemListener(null, null);
        }

        SignAdapter adapterDefault = new SignAdapter(popupMenuItems);
        adapterDefault.setClickAndDeleteItemListener(onItemClickListener, onItemDeleteClickListener);
        // recyclerView is assigned in initView, which onCreate runs, so the adapter can be set
        // only after that point.
        recyclerView.setAdapter(adapterDefault);
    }

    public void onAddBtn(View view) {
    }
}
