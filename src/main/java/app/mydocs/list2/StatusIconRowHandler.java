/*
 * Row handler for projects in folder -35, registered under view type 5. It reuses the project-row
 * binding, then puts the filename in the sender slot, sets the date from the current sort order,
 * and maps lowercase status text to an icon drawn to the right of the icon view. Only the
 * drawables listed are set, so other status values leave the icon view's drawable as it was.
 */
package app.mydocs.list2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.Project;

import relay.BundleRelay;

import java.util.List;

public class StatusIconRowHandler extends ProjectAdapter {

    public StatusIconRowHandler(BundleRelay<Project> projectBundleRelay,
                                boolean singleSelect,
                                boolean isItemSelectable) {
        super(projectBundleRelay, singleSelect, isItemSelectable);
        // Rows of this type start without the action menu, though the Builder's build later sets
        // this type's action visibility from actionsVisible.
        showActions = false;
    }

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {
        super.bind(state, position, holder);
        List<Object> items = state.getItems();
        ProjectAdapter.ProjectViewHolder siholder = (ProjectAdapter.ProjectViewHolder) holder;
        Project project = (Project) items.get(position);
        String typeString;
        setSenderText(siholder, project.filename);
        typeString = ", ,";
        setFilenameText(siholder, typeString);

        super.bindDate(siholder, project, state.getSelectedItem());
        if (project.status.text.equals("send") || project.status.text.equals("processed_for_delivery")) {
            siholder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pending_16_x_16, 0);

        } else if (project.status.text.equals("rejected")) {
            siholder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reject_16_x_16, 0);
        } else if (project.status.text.equals("in_local_area")) {
            siholder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_local_area_ic, 0);
        } else if (project.status.text.equals("in_transit")) {
            siholder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_transit_ic, 0);
        } else if (project.status.text.equals("not_send")) {
            siholder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.not_send_ic, 0);
        } else if (project.status.text.equals("re-routed")) {
            siholder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.re_routed_ic, 0);
        } else if (project.status.text.equals("returned_to_sender")) {
            siholder.iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.returned_to_sender_ic, 0);
        }

        // Replaces any click listener set on the row earlier in this bind.
        siholder.itemView.setOnClickListener(StatusIconRowHandler::onItemClick);
    }

    private static void onItemClick(View view) {
    }

    @Override
    public boolean matches(List items, int i, long folderId, boolean selectionEnabled) {
        // Every Project in folder -35 is claimed here, whatever the selection state; other folders
        // are left to other handlers.
        return items.get(i) instanceof Project
                && -35L == folderId;
    }
}
