package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;

import java.util.ArrayList;

import holder.TripleHolder;
import io.reactivex.Single;
import io.reactivex.functions.Action;

/**
 * Folder operations of the documents screen: loading the folder tree, the folder dialogs and the
 * action that waits for the next folder load.
 */
public interface FolderActionsView extends LoadingView {

    /**
     * Loads the folder tree with the current folder's projects; the action runs once they are
     * shown.
     */
    Single<TripleHolder> fetchStructure(Action action);

    void refreshFolders();

    void showCreateFolderDialog();

    void onFolderChanged(Folder folder);

    /**
     * The action runs after the next folder load.
     */
    void setPendingAction(Action pendingAction);

    void runPending();

    void onMultiSelect(ArrayList<IMultiSelectItem> selected);

    void onProjectsTabChanged(long[] highlightedProjectIds);
}
