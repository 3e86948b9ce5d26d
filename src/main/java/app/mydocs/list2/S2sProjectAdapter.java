/*
 * Binds rows for S2S projects. The top line shows the sender, or the file name when there is no
 * sender; the second line shows the S2S name, and a template icon marks templates. It uses
 * ProjectAdapter's layout and finishes with the base date binding.
 */
package app.mydocs.list2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import relay.BundleRelay;

import com.dratavo.mydocs.data.Project;

import java.util.List;

public class S2sProjectAdapter extends ProjectAdapter {

    public S2sProjectAdapter(BundleRelay<Project> projectSelectedEvents, boolean launchedforSelection,
                             boolean onlyOneCanBeSelectable) {
        super(projectSelectedEvents, launchedforSelection, onlyOneCanBeSelectable);
    }

    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {

        super.bind(state, position, holder);

        final ProjectViewHolder projectHolder = (ProjectViewHolder) holder;

        final List<Object> items = state.getItems();
        final Project project = (Project) items.get(position);
        // Falls back to the file name so the top line is always written on each bind.
        if (project.sender != null) {
            this.setSenderText(projectHolder, project.sender.from);
        } else {
            this.setSenderText(projectHolder, project.filename);
        }

        this.setFilenameText(projectHolder, project.s2s.getName());

        // This is set visible or hidden on every bind, so a recycled holder never keeps a
        // template icon from an earlier row.
        if (project.isTemplate()) {
            projectHolder.templateIcon.setVisibility(View.VISIBLE);
        } else {
            projectHolder.templateIcon.setVisibility(View.GONE);
        }

        super.bindDate(projectHolder, project, state.getSelectedItem());
    }

    @Override
    public boolean matches(List list, int position, long key, boolean hasMultiSelectionActivated) {
        // Claims any Project whose isS2s is true, whatever folder key is shown.
        Project project = list.get(position) instanceof Project ? (Project) list.get(position) : null;
        return project != null && project.isS2s();
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
