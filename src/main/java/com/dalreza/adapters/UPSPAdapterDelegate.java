/*
 * Binds Project rows of the folder with id -35 into the three-line layout, with the 3-dot menu
 * switched off. After the shared three-line bind sets the type icon, it writes the file name and
 * the date and replaces the icon with one chosen by the item's status text. It also installs a
 * click listener that does nothing.
 */
package com.dalreza.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.Project;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class UPSPAdapterDelegate extends ThreeLineProjectsAdapterDelegate implements AdapterDelegate {

    public UPSPAdapterDelegate(@NonNull PublishSubject<Project> projectClickListener, boolean showSelectedElements, boolean isMultiselectPossible) {
        super(projectClickListener, showSelectedElements, isMultiselectPossible);
        // Set after super, so it overrides the base adapter's value for this delegate.
        show3dotMenu = false;
    }

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    public boolean isForViewType(@NonNull List listElements, int pos, long folderId, boolean isRecentsList) {
        // Matches on the folder id alone, whatever the recents flag is.
        return listElements.get(pos) instanceof Project && -35L == folderId;
    }

    @Override
    public void onBindViewHolder(@NonNull DatasetWrapper datasetWrapper, int position, @NonNull RecyclerView.ViewHolder holder) {
        super.onBindViewHolder(datasetWrapper, position, holder);

        List<Object> dataset = datasetWrapper.getDataset();
        ProjectViewHolder vh = (ProjectViewHolder) holder;
        Project item = (Project) dataset.get(position);

        setText1(vh, item.filename);
        setText2(vh, ", ,");
        // The date lands in text3, the holder's date view.
        super.setDateByDefault(vh, item,datasetWrapper.getSortOrder());

        // Status text is compared exactly. For example, "in_transit" shows in_transit_ic, while
        // "send" and "processed_for_delivery" share the pending icon. An unlisted status keeps the
        // type icon from the three-line bind.
        if (item.status.text.equals("send") || item.status.text.equals("processed_for_delivery"))
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pending_16_x_16, 0);
        else if (item.status.text.equals("rejected"))
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reject_16_x_16, 0);
        else if (item.status.text.equals("in_local_area"))
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_local_area_ic, 0);
        else if (item.status.text.equals("in_transit"))
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_transit_ic, 0);
        else if (item.status.text.equals("not_send"))
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.not_send_ic, 0);
        else if (item.status.text.equals("re-routed"))
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.re_routed_ic, 0);
        else if (item.status.text.equals("returned_to_sender"))
            vh.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.returned_to_sender_ic, 0);

        // Clicks on tracked items are consumed without action
        vh.itemView.setOnClickListener(v -> {
        });
    }
}
