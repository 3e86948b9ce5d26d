/*
 * Shows a list of PromotedApp.AssetApp entries, each with an icon loaded from a file path, a
 * title, a description, an open button and a divider. The width passed in, or -1 from the
 * two-argument constructor, is written into each inflated item's layout params. Open-button clicks
 * go to the ItemConsumer.
 */
package app.otherapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.PromotedApp;
import app.forms.ItemConsumer;
import appbinding.AppBinder;

import com.dratavo.R;

import java.util.List;

public class SimpleAppAdapter extends RecyclerView.Adapter<SimpleAppAdapter.SimpleAppViewHolder> {
    private ItemConsumer listener;
    private List<PromotedApp.AssetApp> apps;
    private int width;

    public SimpleAppAdapter(ItemConsumer listener, List<PromotedApp.AssetApp> apps) {
        this.listener = listener;
        this.apps = apps;
        // -1 lets item views match the parent's width
        this.width = -1;
    }

    public SimpleAppAdapter(ItemConsumer listener, List<PromotedApp.AssetApp> apps, int width) {
        this.listener = listener;
        this.apps = apps;
        this.width = width;
    }

    private void onAppClick(PromotedApp.AssetApp app, View view) {
        listener.accept(app);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(SimpleAppViewHolder holder, int pos) {
        PromotedApp.AssetApp app = apps.get(pos);
        // Each bind calls AppBinder.loadBitmap again with app.iconPath and sets the returned
        // bitmap directly, so the icon is ready once the call returns.
        holder.icon.setImageBitmap(AppBinder.loadBitmap(holder.description.getContext(), app.iconPath));
        holder.name.setText(app.titleRes);
        holder.description.setText(app.descriptionRes);
        AppBinder.bindOpenButton(holder.openButton, app);
        holder.openButton.setOnClickListener((view) -> onAppClick(app, view));
        // Only the last position hides its divider: with 3 apps, pos 2 equals size minus 1 and
        // gets INVISIBLE, which keeps the divider's space so every row keeps the same layout.
        holder.divider.setVisibility(pos == apps.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public SimpleAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
       View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_app_simple_item_list, viewGroup, false);
        // Inflating with the parent but without attaching gives the view layout params from that
        // parent, so getLayoutParams is not null and its width can be overwritten before the
        // holder is made.
        view.getLayoutParams().width = width;
        return new SimpleAppViewHolder(view);
    }

    static class SimpleAppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView description;
        TextView openButton;
        View divider;


        public SimpleAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.appsflyer.R.id.icon);
            name = itemView.findViewById(R.id.name);
            description = itemView.findViewById(R.id.description);
            openButton = itemView.findViewById(R.id.open_app);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
