/*
 * Shows project rows for the all-documents and unsorted folder keys, but only while
 * multi-selection is active, reusing the ProjectListAdapter row with a fixed date source.
 */
package app.mydocs.list2;

import relay.BundleRelay;
import id.SortOrders;

import com.dratavo.mydocs.data.Project;

import java.util.List;

public class AllDocumentsAdapter extends ProjectListAdapter {

    public AllDocumentsAdapter(BundleRelay<Project> projectSelectedEvents, boolean launchedforSelection) {
        super(projectSelectedEvents, launchedforSelection, false);
    }

    @Override
    public boolean matches(List list, int position, long key, boolean hasMultiSelectionActivated) {
        // Claims a row only in multi-selection mode, when the item is a Project and the key is -20
        // or 0, the ids FolderAdapter titles as All Documents and Unsorted.
        return hasMultiSelectionActivated && list.get(position) instanceof Project
                && (key == -20L || key == 0L);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return 8;
    }

    @Override
    protected void bindDate(app.mydocs.list2.ProjectItemViewHolder holder, Project project, SortOrders.SortOrder selectedItem) {
        // Always shows project.modify, whatever sort order is selected.
        holder.getDateView().setText(project.modify);
    }
}
