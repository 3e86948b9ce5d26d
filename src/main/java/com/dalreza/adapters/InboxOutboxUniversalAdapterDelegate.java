/*
 * Renders projects as view type 3 for a fixed list of folder ids, building on the inherited
 * three-line row binding.
 */
package com.dalreza.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.mydocs.data.Project;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class InboxOutboxUniversalAdapterDelegate extends ThreeLineProjectsAdapterDelegate implements AdapterDelegate {

    public static final int VIEW_TYPE_INBOX_OUTBOX_UNIVERSAL = 3;

    public InboxOutboxUniversalAdapterDelegate(PublishSubject<Project> projectClickListener
            , boolean setSelectableBackground, boolean isAvailableMultiSelect) {
        super(projectClickListener, setSelectableBackground, isAvailableMultiSelect);
    }

    @Override
    public boolean isForViewType(List items, int position, long folderId, boolean hasRecents) {
        boolean isProject = items.get(position) instanceof Project;
        if (!isProject)
            return false;
        Project.S2S s2s = ((Project) items.get(position)).s2s;
        boolean isSendToEachType = s2s == null || "SEND_TO_EACH".equals(s2s.getText());
        return (isProject
                && (-1 == folderId
                || -13 == folderId
                || -11 == folderId
                || -2 == folderId
                || -4 == folderId
                || -9 == folderId
                || -7 == folderId
                || -10 == folderId
                || ((-3 == folderId)
                && isSendToEachType)));
    }

    @Override
    public void onBindViewHolder(DatasetWrapper datasetWrapper, int position, RecyclerView.ViewHolder viewHolder) {
        // Base binding runs first, so the lines set below override what it wrote.
        super.onBindViewHolder(datasetWrapper, position, viewHolder);
        List dataList = datasetWrapper.getDataset();
        ProjectViewHolder vh = (ProjectViewHolder) viewHolder;
        Project project = (Project) dataList.get(position);
        if (project != null) {
            // The first line is set from the sender only when a sender exists; the second line
            // always shows the file name.
            if (project.sender != null) {
                setText1(vh, project.sender.from);
            }
            setText2(vh, project.filename);
            // The template icon is shown only for template projects and is hidden otherwise.
            vh.templateIcon.setVisibility(project.isTemplate() ? View.VISIBLE : View.GONE);
            // The date follows the sort order stored by the adapter's setData for the current
            // folder.
            super.setDateByDefault(vh, project, datasetWrapper.getSortOrder());
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_INBOX_OUTBOX_UNIVERSAL;
    }

}
