/*
 * Renders an OtherApp entry in a mixed list: isForViewType claims positions holding an OtherApp,
 * and onCreateViewHolder inflates the app row. onBindViewHolder fills the icon, name and short
 * description from the app's resource fields and builds a vertical list of description lines.
 * OtherAppsUtils.provideAppBtn prepares the open button, and a click on it passes the app to the
 * listener given to the constructor.
 */
package com.dalreza.other_apps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.other_apps.OnAppOpenClickListener;
import com.dalreza.other_apps.data.OtherApp;
import com.dalreza.other_apps.utils.OtherAppsUtils;

import java.util.List;

import app.otherapps.DescriptionAdapter;

public class AppItemAdapterDelegate implements AdapterDelegate {

    private OnAppOpenClickListener appOpenClickListener;

    public AppItemAdapterDelegate(OnAppOpenClickListener appOpenClickListener) {
        this.appOpenClickListener = appOpenClickListener;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof OtherApp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AppItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_app_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder) {
        // The cast holds only when isForViewType returned true for this same position.
        OtherApp app = (OtherApp) data.get(position);
        AppItemViewHolder itemHolder = ((AppItemViewHolder) holder);
        itemHolder.icon.setImageResource(app.iconRes);
        itemHolder.name.setText(app.nameRes);
        itemHolder.smallDescription.setText(app.smallDescriptionRes);

        OtherAppsUtils.provideAppBtn(itemHolder.openApp, app);
        // The listener is replaced on every bind, so a recycled row always opens the app it
        // currently shows.
        itemHolder.openApp.setOnClickListener(v -> {
            appOpenClickListener.openApp(app);
        });

       // A fresh layout manager and DescriptionAdapter are attached on each bind, fed with the
       // app's descriptionArrayRes.
       itemHolder.description.setLayoutManager(new LinearLayoutManager(itemHolder.description.getContext(), LinearLayoutManager.VERTICAL, false));
        itemHolder.description.setAdapter(new DescriptionAdapter(itemHolder.description.getContext(), app.descriptionArrayRes));
    }

    @Override
    public int getViewType() {
        // View type id for app rows; AppCategoryAdapterDelegate uses 2.
        return 1;
    }


    static class AppItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(androidx.appcompat.R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.small_description)
        TextView smallDescription;
        @BindView(R.id.open_app)
        TextView openApp;
        @BindView(R.id.description_list)
        RecyclerView description;

        public AppItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
