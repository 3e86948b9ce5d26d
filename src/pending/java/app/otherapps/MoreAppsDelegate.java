/*
 * Handles SectionItem items in a DelegatingAdapter under view type 2. It shows the section title
 * and splits the section's items into RowGroup groups. Those groups are laid out as a horizontal
 * list whose entries are MoreAppsAdapter rows. Tapping the section card reports the section to the
 * FormsListener, while app clicks inside go to the ItemConsumer.
 */
package app.otherapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.RowGroup;
import app.catalog.SectionItem;
import app.forms.FormsListener;
import app.forms.ItemConsumer;
import app.viewtypes.AdapterDelegate;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import java.util.List;

public class MoreAppsDelegate implements AdapterDelegate {
    private ItemConsumer listener;
    private FormsListener formsListener;

    public MoreAppsDelegate(ItemConsumer listner, FormsListener formsListener) {
        this.listener = listner;
        this.formsListener = formsListener;
    }

    private void onSectionClick(SectionItem section, View view) {
       formsListener.onFormsLoaded(section);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public boolean isForViewType(List list, int pos) {
        return list.get(pos) instanceof SectionItem;
    }

    @Override
    public void onBindViewHolder(List<Object> list, int pos, RecyclerView.ViewHolder viewHolder) {
        SectionItem section = (SectionItem) list.get(pos);
        MoreAppsViewHolder holder = (MoreAppsViewHolder) viewHolder;
        // Set on the whole card on each bind, replacing the listener left by whichever section the
        // recycled holder showed before.
        holder.itemView.setOnClickListener((view) -> this.onSectionClick(section, view));
        holder.title.setText(section.titleRes);
        // This check decides the group size passed to RowGroup.groupIntoRows along with
        // section.count; the grouping itself, and how count limits it, happens inside that method.
        boolean tablet =  AppUtils.isTablet(holder.itemView.getContext());

        // Tablets show four apps per row, phones three
        List<RowGroup> groups = RowGroup.groupIntoRows(section.items, section.count, tablet ? 4 : 3);

        // Each group becomes one entry of the horizontal list, and MoreAppsAdapter renders that
        // entry as a vertical column of the group's apps.
        MoreAppsAdapter adapter = new MoreAppsAdapter(listener, groups);
        holder.appsList.setAdapter(adapter);
        holder.appsList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new MoreAppsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_app_sub_category_item_list, viewGroup, false));
    }

    static class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView appsList;

        public MoreAppsViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.sub_category_title);
            appsList = itemView.findViewById(R.id.more_apps);
        }
    }
}
