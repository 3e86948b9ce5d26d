/*
 * Renders projects in the L2F inbox and outbox folders as view type 7. The delegate is chosen only
 * by folder id and uses its own row layout with name, date and menu views. During binding it sets
 * the name and date, then colours the row when its project id is in the highlight set stored by
 * HighlightDataSingleton.
 */
package com.dalreza.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class L2FInboxAdapterDelegate extends BaseProjectAdapter {

    public L2FInboxAdapterDelegate(PublishSubject<Project> projectClickListener, boolean setSelectableBackground, boolean isAvailableMultiSelect) {
        super(projectClickListener, setSelectableBackground, isAvailableMultiSelect);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.item_list_l2f_inbox, parent, false);
        return new ProjectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DatasetWrapper datasetWrapper, int position, RecyclerView.ViewHolder viewHolder) {
        // Base binding runs first and the row-specific fields are filled afterwards.
        super.onBindViewHolder(datasetWrapper, position, viewHolder);
        List dataList = datasetWrapper.getDataset();

        // Each row in these folders must be a Project, because isForViewType accepts any item
        // there and this line casts it.
        Project project = (Project) dataList.get(position);
        ProjectViewHolder vh = (ProjectViewHolder) viewHolder;

        vh.name.setText(project.filename);
        // The modified text is written first, and setDateByDefault then runs with the current sort
        // order.
        vh.date.setText(project.modified);

        handleHighlight(project, vh);

        setDateByDefault(vh, project, datasetWrapper.getSortOrder());
    }

    private void handleHighlight(Project project, ProjectViewHolder vh) {
        // The background is reset to transparent whenever there is no highlight, because recycled
        // holders would otherwise keep the colour of an earlier project.
        if (HighlightDataSingleton.getInstance().isHighlightDisabled()) {
            vh.vgRoot.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        // With highlights active, only projects whose project_id is in the stored set get the
        // selection colour; all others are set back to transparent.
        vh.vgRoot.setBackgroundColor(
                HighlightDataSingleton.getInstance().contains(project.project_id)
                        ? ContextCompat.getColor(vh.itemView.getContext(), R.color.project_selection_color)
                        : Color.TRANSPARENT);
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public boolean isForViewType(List items, int position, long folderId, boolean hasRecents) {
        // Ignores the items, the position and hasRecents, so every row in either L2F folder gets
        // this view type.
        return (folderId == Folder.IN_BOX_L2F_FOLDER_ID || folderId == Folder.OUT_BOX_L2F_FOLDER_ID);
    }

    /**
     * The binding class fills these fields when ButterKnife.bind runs in the constructor.
     */
    class ProjectViewHolder extends ViewHolderWithTags implements IProjectVH {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.date)
        TextView date;

        @BindView(androidx.appcompat.R.id.icon)
        ImageView icon;

        @BindView(R.id.counter)
        TextView counter;

        @BindView(R.id.counter_container)
        RelativeLayout counterContainer;

        @BindView(R.id.counter_new)
        TextView counterNew;

        @BindView(R.id.menu)
        ImageView menu;

        @BindView(R.id.viewed)
        View viewed;

        @BindView(R.id.vgRoot)
        ViewGroup vgRoot;

        ProjectViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public View getMenu() {
            return menu;
        }

        @Override
        public TextView getDateView() {
            return date;
        }

        @Override
        public View getViewedView() {
            return viewed;
        }
    }


}
