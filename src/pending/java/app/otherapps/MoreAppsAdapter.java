/*
 * Turns a list of RowGroup objects into rows that each hold a nested vertical RecyclerView of that
 * group's apps. SimpleAppAdapter shows those apps at a fixed item width taken from a dimension
 * resource. The ItemConsumer passed in goes to every nested adapter, so app clicks reach it.
 */
package app.otherapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.RowGroup;
import app.forms.ItemConsumer;

import com.dratavo.R;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppsListViewHolder> {

    protected List<RowGroup> groups;

    private ItemConsumer listener;

    public MoreAppsAdapter( ItemConsumer listener, List<RowGroup> groups) {
        this.listener = listener;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(MoreAppsListViewHolder holder, int pos) {
        RowGroup group = groups.get(pos);
        // getDimensionPixelOffset converts the dimension to whole pixels, and each app view in the
        // nested list is then set to exactly this width.
        int width = holder.list.getContext().getResources().getDimensionPixelOffset(R.dimen.other_app_item_with);
        // A new nested adapter is made on each bind, so a recycled holder never shows the previous
        // group's apps.
        SimpleAppAdapter adapter = new SimpleAppAdapter(listener ,group.apps, width);
        holder.list.setAdapter(adapter);
        holder.list.setLayoutManager(new LinearLayoutManager(holder.list.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public MoreAppsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MoreAppsListViewHolder v = new MoreAppsListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.only_recycler_layout_v2, viewGroup, false));
        return v;
    }

    public static class MoreAppsListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list;

        public MoreAppsListViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.list);
        }
    }
}
