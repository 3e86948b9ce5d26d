/*
 * Shows a list of OtherSimpleApp items as rows of icon, name, description and open button, with a
 * divider between rows. The icon bitmap is read from the item's file path by OtherAppsUtils on
 * every bind. A click on the open button passes the item to the listener given at construction.
 * The row width is fixed per adapter and applied when each row is created.
 */
package com.dalreza.other_apps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dalreza.other_apps.OnAppOpenClickListener;
import com.dalreza.other_apps.data.OtherApp;
import com.dalreza.other_apps.utils.OtherAppsUtils;

import java.util.List;

public class SimpleAppAdapter extends RecyclerView.Adapter<SimpleAppAdapter.SimpleAppItemViewHolder> {
    private OnAppOpenClickListener appOpenClickListener;
    private List<OtherApp.OtherSimpleApp> data;
    /**
     * Row width in pixels, or a LayoutParams constant such as MATCH_PARENT, which the short
     * constructor uses.
     */
    private int itemWidth;

    public SimpleAppAdapter(OnAppOpenClickListener appOpenClickListener, List<OtherApp.OtherSimpleApp> data) {
        this.appOpenClickListener = appOpenClickListener;
        this.data = data;
        this.itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public SimpleAppAdapter(OnAppOpenClickListener appOpenClickListener, List<OtherApp.OtherSimpleApp> data, int itemWidth) {
        this.appOpenClickListener = appOpenClickListener;
        this.data = data;
        this.itemWidth = itemWidth;
    }

    @Override
    public SimpleAppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the view LayoutParams, so
        // getLayoutParams below is not null and its width can be overridden.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_app_simple_item_list, parent, false);
        view.getLayoutParams().width = itemWidth;
        return new SimpleAppItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleAppItemViewHolder holder, int position) {
        OtherApp.OtherSimpleApp item = data.get(position);
        holder.icon.setImageBitmap(OtherAppsUtils.readFilePath(holder.description.getContext(), item.iconFilePath));
        holder.name.setText(item.name);
        holder.description.setText(item.description);

        OtherAppsUtils.provideAppBtn(holder.openApp, item);
        holder.openApp.setOnClickListener(v -> {
            appOpenClickListener.openApp(item);
        });

        // Hides the divider only under the last row: with 5 items, position 4 gets INVISIBLE,
        // which keeps its space. Both states are set because holders are reused.
        holder.divider.setVisibility(position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SimpleAppItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(androidx.appcompat.R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.open_app)
        TextView openApp;
        @BindView(R.id.divider)
        View divider;

        public SimpleAppItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
