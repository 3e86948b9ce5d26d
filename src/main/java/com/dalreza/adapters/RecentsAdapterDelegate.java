/*
 * Binds project rows of the recents list in the two-line layout. It differs from the plain
 * two-line delegate in its view type, in its folder test and in showing the stored modify value as
 * the date.
 */
package com.dalreza.adapters;

import androidx.annotation.NonNull;

import com.dratavo.SortListBuilder;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class RecentsAdapterDelegate extends TwoLineProjectsAdapterDelegate {

    public RecentsAdapterDelegate(@NonNull PublishSubject<Project> projectClickListener, boolean showSelectedElements) {
        super(projectClickListener, showSelectedElements, false);
    }

    @Override
    public int getViewType() {
        return 8;
    }

    @Override
    public boolean isForViewType(@NonNull List listElements, int pos, long folderId, boolean isRecentsList) {
        // Applies only when the list is flagged as recents and the folder is one of the two my-box
        // ids. TwoLineProjectsAdapterDelegate rejects recents lists, so the two delegates never
        // claim the same row.
        return isRecentsList && listElements.get(pos) instanceof Project
                && (folderId == Folder.MY_BOX_FOLDER_ID || folderId == Folder.MY_BOX_UNSORTED_FOLDER_ID);
    }

    @Override
    protected void setDateByDefault(IProjectVH vh, Project item, SortListBuilder.SortOrder sortOrder) {
        // The sort order argument is ignored; the date line shows item.modify exactly as stored.
        vh.getDateView().setText(item.modify);
    }

    @Override
    public boolean hasMultiSelect() {
        return false;
    }
}
