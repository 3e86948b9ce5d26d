/*
 * Shows BaseTool items in a two-column grid held by a RecyclerView that is built in code, with no
 * XML layout. onCreateView builds the grid and posts a BusEvent(13) on the default EventBus.
 * setupViewAdaptor then swaps in a new SignAdapter, taking its click and delete listeners from the
 * host AbstractGalleryActivity. getToolById looks items up through whichever adapter was created
 * last.
 */
package com.dratavo.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.editor.editor_signature.adapter.SignAdapter;
import com.dratavo.editor.activity.AbstractGalleryActivity;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragmentSignList extends Fragment {
    public static final String TAG = "FragmentSignList";

    private RecyclerView recyclerView;
    private SignAdapter adapterDefault;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both onCreateView and setupViewAdaptor can create the RecyclerView, so a later
        // onCreateView replaces the field with a new, empty grid.
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The event is posted before the view is handed back to the framework.
        EventBus.getDefault().post(new BusEvent(13));
        return recyclerView;
    }

    public void setupViewAdaptor(ArrayList<BaseTool> tools) {
        // With no host activity the adapter is still kept, so getToolById can answer, but it is
        // not attached to any view.
        if (getActivity() == null) {
            adapterDefault = new SignAdapter(tools);
            return;
        }
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        // The listeners of the old adapter are cleared before it is dropped, so it no longer calls
        // back into the activity.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            adapterDefault = (SignAdapter) recyclerView.getAdapter();
            adapterDefault.setClickAndDeleteItemListener(null, null);
        }

        adapterDefault = new SignAdapter(tools);

        // The host must be an AbstractGalleryActivity, because its listeners are read from its
        // fields; any other host type throws ClassCastException here.
        AbstractGalleryActivity activity = (AbstractGalleryActivity) getActivity();

        if (activity == null) return;

        adapterDefault.setClickAndDeleteItemListener(
                activity.onItemClickListener, activity.onItemDeleteClickListener
        );
        recyclerView.setAdapter(adapterDefault);
        adapterDefault.notifyDataSetChanged();
    }

    /**
     * Returns null until an adapter has been created; after that the lookup is passed to the
     * adapter.
     */
    public BaseTool getToolById(String signId) {
        if (adapterDefault != null) {
            return adapterDefault.getToolById(signId);
        }
        return null;
    }
}
