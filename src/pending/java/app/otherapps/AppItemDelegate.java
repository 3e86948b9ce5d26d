/*
 * Handles PromotedApp items in a DelegatingAdapter under view type 1. It inflates the app card,
 * fills its icon, name and short description, and wires the open button. It also builds a nested
 * vertical list of description lines from the app's string-array resource. Open-button clicks go
 * to the ItemConsumer given at construction.
 */
package app.otherapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.PromotedApp;
import app.forms.ItemConsumer;
import app.viewtypes.AdapterDelegate;

import com.dratavo.R;
import appbinding.AppBinder;

import java.util.List;

public class AppItemDelegate  implements AdapterDelegate {
    private ItemConsumer listener;

    public AppItemDelegate(ItemConsumer listner) {
        this.listener = listner;
    }

    private void onAppClick(PromotedApp app, View view) {
        listener.accept(app);
    }

    @Override
    public int getViewType() {
        // Must differ from every other delegate in the same DelegatingAdapter, since that adapter
        // matches holders to delegates by this number; MoreAppsDelegate uses 2.
        return 1;
    }

    @Override
    public boolean isForViewType(List list, int pos) {
        // pos must be in range for the raw list; a null item is not a PromotedApp, so it falls
        // through to the other delegates.
        return list.get(pos) instanceof PromotedApp;
    }

    @Override
    public void onBindViewHolder(List<Object> list, int pos, RecyclerView.ViewHolder viewHolder) {
        PromotedApp app = (PromotedApp) list.get(pos);
        AppItemViewHolder holder = (AppItemViewHolder) viewHolder;
        holder.icon.setImageResource(app.iconRes);
        holder.name.setText(app.nameRes);
        holder.description.setText(app.descriptionRes);
        AppBinder.bindOpenButton(holder.openButton, app);
        // The lambda captures this position's app, so a recycled holder gets a fresh listener on
        // every bind.
        holder.openButton.setOnClickListener((view) -> this.onAppClick(app, view));

        // A new layout manager and DescriptionAdapter are built on every bind, so the nested list
        // always shows the current app's descriptions.
        holder.descriptionList.setLayoutManager(new LinearLayoutManager(holder.descriptionList.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.descriptionList.setAdapter(new DescriptionAdapter(holder.descriptionList.getContext(), app.descriptionsArrayRes));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new AppItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_app_item_list, viewGroup, false));
    }

    static class AppItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView description;
        TextView openButton;
        RecyclerView descriptionList;

        public AppItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.appsflyer.R.id.icon);
            name = itemView.findViewById(R.id.name);
            description = itemView.findViewById(R.id.small_description);
            openButton = itemView.findViewById(R.id.open_app);
            descriptionList = itemView.findViewById(R.id.description_list);
        }
    }
}
