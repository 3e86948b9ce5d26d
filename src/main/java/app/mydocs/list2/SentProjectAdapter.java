/*
 * Binds sent and shared project rows with sender, file name, template icon and date, and claims
 * Project items only under a fixed set of folder keys.
 */
package app.mydocs.list2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import relay.BundleRelay;

import com.dratavo.mydocs.data.Project;

import java.util.List;

public class SentProjectAdapter extends ProjectAdapter {

    public SentProjectAdapter(BundleRelay<Project> projectListener, boolean launchedforSelection, boolean onlyOneCanBeSelectable) {
        super(projectListener, launchedforSelection, onlyOneCanBeSelectable);
    }

    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {

        super.bind(state, position, holder);

        final List<Object> items = state.getItems();
        final ProjectViewHolder projectHolder = (ProjectViewHolder) holder;

        final Project project = (Project) items.get(position);
        if (project != null) {
            if (project.sender != null) {
                setSenderText(projectHolder, project.sender.from);
            }
            setFilenameText(projectHolder, project.filename);
            projectHolder.templateIcon.setVisibility(project.isTemplate()
                    ? View.VISIBLE : View.GONE);
            super.bindDate(projectHolder, project, state.getSelectedItem());
        }
    }

    @Override
    public boolean matches(List list, int position, long key, boolean hasMultiSelectionActivated) {
        // Key -3, FolderAdapter's S2S folder, matches only through isS2sSentWays; the other listed
        // keys match any Project.
        return list.get(position) instanceof Project
                && (-1L == key || -13L == key || -11L == key
                || -2L == key || -4L == key
                || -9L == key || -7L == key
                || -10L == key || (-3L == key && isS2sSentWays(list, position)));
    }

    @Override
    public int getViewType() {
        return 3;
    }

    private boolean isS2sSentWays(List list, int position) {
        Project.S2S s2s = ((Project) list.get(position)).s2s;
        // A project without S2S data counts as sent; otherwise its text must equal "SEND_TO_EACH",
        // and any other text makes matches return false for key -3.
        return s2s != null ? "SEND_TO_EACH".equals(s2s.getText()) : true;
    }
}
