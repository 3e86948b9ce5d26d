/*
 * Binds S2S projects into the three-line layout. The shared three-line bind sets the type icon
 * first. This class then fills line one with the sender (or the file name), line two with the S2S
 * name and line three with the date, and shows or hides the template marker.
 */
package com.dalreza.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.mydocs.data.Project;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class S2SGroupAdapterDelegate extends ThreeLineProjectsAdapterDelegate implements AdapterDelegate {

    public S2SGroupAdapterDelegate(@NonNull PublishSubject<Project> projectClickListener, boolean showSelectedElements, boolean isMultiselectPossible) {
        super(projectClickListener, showSelectedElements, isMultiselectPossible);
    }

    @Override
    public int getViewType() {
        return 6;
    }

    @Override
    public boolean isForViewType(@NonNull List listElements, int pos, long folderId, boolean isRecentsList) {
        // Non-Project elements yield null, so only Project rows with isS2s true match; folder and
        // recents flags play no part.
        Project p = (listElements.get(pos) instanceof Project) ? (Project) listElements.get(pos) : null;
        return p != null && p.isS2s();
    }

    @Override
    public void onBindViewHolder(@NonNull DatasetWrapper datasetWrapper, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Super runs first so the type icon is set before the text fields are filled.
        super.onBindViewHolder(datasetWrapper, position, holder);

        ProjectViewHolder vh = (ProjectViewHolder) holder;
        Project item = (Project) datasetWrapper.getDataset().get(position);

        // Falls back to the file name when no sender is attached; a null string ends up as empty
        // text through setText.
        setText1(vh, item.sender == null ? item.filename : item.sender.from);
        setText2(vh, item.s2s.getName());
        if (item.isTemplate()) {
            // The template icon is made visible or hidden on every bind, so a recycled holder
            // never keeps it shown for a non-template item.
            vh.templateIcon.setVisibility(View.VISIBLE);
        } else {
            vh.templateIcon.setVisibility(View.GONE);
        }

        // The date lands in text3, which the holder returns as its date view.
        super.setDateByDefault(vh, item, datasetWrapper.getSortOrder());
    }

}
