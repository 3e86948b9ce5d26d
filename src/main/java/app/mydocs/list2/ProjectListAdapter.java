/*
 * Renders Project rows in a folder list. The list decides which handler owns a row through
 * matches. onCreateViewHolder inflates the row layout, and bind fills in name, date and icon after
 * the ProjectRowHandler base has done its own binding. The inner view holder gives the base class
 * the status dot, the date text and the menu view through its getters.
 */
package app.mydocs.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;

import relay.BundleRelay;
import app.common.LockedIconDrawable;

import java.util.List;

public class ProjectListAdapter extends ProjectRowHandler {

    public ProjectListAdapter(BundleRelay<Project> itemRelay, boolean urlListCreationAvailable, boolean quickAccessEnabled) {
        super(itemRelay, urlListCreationAvailable, quickAccessEnabled);
    }

    /**
     * Claims a row only when no search is running and the item at that position is a Project. The
     * folder must also be positive, a cloud folder, the root 0, or one of -20, -14, -12 and -42.
     * For example, a Project in folder 0 while searching is rejected, and the same Project with
     * isSearching false is accepted.
     */
    @Override
    public boolean matches(List items, int position, long folderId, boolean isSearching) {
        // root folder (0) and the special negative folder ids
        return !isSearching && items.get(position) instanceof Project &&
                (folderId > 0
                        || Folder.isCloudFolder(folderId)
                        || folderId == 0L
                        || folderId == -20L
                        || folderId == -14L
                        || folderId == -12L
                        || folderId == -42L
                );
    }

    /**
     * Fixed view type that this handler reports for the rows it creates.
     */
    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_list_projects_2, parent, false);
        return new ProjectItemViewHolder(view);
    }

    /**
     * super.bind runs first so the shared row state is set before the row-specific views are
     * filled. The cast relies on matches having accepted this position as a Project. For
     * templates, the status icon is wrapped in a LockedIconDrawable; other projects set the icon
     * resource directly.
     */
    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {
        super.bind(state, position, holder);

        final Project project = (Project) state.getItems().get(position);

        final ProjectItemViewHolder h = (ProjectItemViewHolder) holder;
        h.nameView.setText(project.filename);

        bindDate(h, project, state.getSelectedItem());

        final int icon = getStatusIconRes(project);
        if (project.isTemplate()) {
            h.iconView.setImageDrawable(new LockedIconDrawable(h.itemView.getContext(), icon));
        } else {
            h.iconView.setImageResource(icon);
        }
    }

    /**
     * Looks up its child views once, in the constructor. getDateView returns sizeView, so the date
     * shown by bindDate lands in the second text view.
     */
    class ProjectItemViewHolder extends ProjectRowHandler.ProjectViewHolder {

        TextView nameView;

        TextView sizeView;

        ImageView iconView;

        View dotView;

        ImageView menuView;

        ProjectItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text1);
            sizeView = itemView.findViewById(com.appsflyer.R.id.text2);
            iconView = itemView.findViewById(com.appsflyer.R.id.icon);
            menuView = itemView.findViewById(R.id.menu);
            dotView = itemView.findViewById(R.id.dot);
            LinearLayout tagContainer = itemView.findViewById(R.id.tags_container);
            itemView.findViewById(R.id.multiselect_container);
        }

        @Override
        public View getStatusView() {
            return dotView;
        }

        @Override
        public TextView getDateView() {
            return sizeView;
        }

        @Override
        public View getMenuView() {
            return menuView;
        }
    }
}
