package com.ixvizo.select_destination;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MoveToResponse;
import com.ixvizo.LiveDataEvent;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the My Box folder tree and moves the chosen projects into the folder the user stops at.
 * The folder shown is kept in the SavedStateHandle, so recreation returns to it.
 */
public final class SelectDestinationViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    private static final String CURRENT_FOLDER_ID_KEY = "CURRENT_FOLDER_ID_KEY";

    private final SelectDestinationModelNewDesign model;
    private final MutableLiveData<Folder> currentFolder = new MutableLiveData<>();
    private final MutableLiveData<List<Object>> folders = new MutableLiveData<>();
    private final MutableLiveData<LiveDataEvent<MoveToResponse>> moveResult = new MutableLiveData<>();
    private FolderStructure structure;

    public SelectDestinationViewModelNewDesign(SelectDestinationModelNewDesign model, Bundle arguments, SavedStateHandle state) {
        super(arguments, state);
        this.model = model;
    }

    public SelectDestinationModelNewDesign getModel() {
        return model;
    }

    public LiveData<Folder> getCurrentFolder() {
        return currentFolder;
    }

    public LiveData<List<Object>> getFolders() {
        return folders;
    }

    public LiveData<LiveDataEvent<MoveToResponse>> getMoveResult() {
        return moveResult;
    }

    private long getCurrentFolderId() {
        Long id = getState().get(CURRENT_FOLDER_ID_KEY);
        return id == null ? Folder.MY_BOX_FOLDER_ID : id;
    }

    public void loadFolders() {
        getCompositeDisposable().add(model.getFoldersStructure(0)
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(loaded -> {
                    structure = loaded;
                    showFolder(getCurrentFolderId());
                }, this::processError));
    }

    public void openFolder(Folder folder) {
        showFolder(folder.getId());
    }

    /**
     * Goes to the parent folder; returns false at the My Box root, where there is no level above.
     */
    public boolean goUp() {
        Folder folder = currentFolder.getValue();
        if (folder == null || isRoot(folder)) {
            return false;
        }
        showFolder(folder.getParent() > 0 ? folder.getParent() : Folder.MY_BOX_FOLDER_ID);
        return true;
    }

    public boolean isRoot(Folder folder) {
        return structure != null && folder == structure.rows.folders.get("myBox");
    }

    public void moveProjects(String[] projectIds) {
        Folder folder = currentFolder.getValue();
        if (folder == null) {
            return;
        }
        getCompositeDisposable().add(model.moveProjectsToFolder(projectIds, folder.getId())
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(response -> moveResult.setValue(new LiveDataEvent<>(response)), this::processError));
    }

    private void showFolder(long folderId) {
        if (structure == null) {
            return;
        }
        Folder folder = folderId == Folder.MY_BOX_FOLDER_ID ? null : structure.getFolder(folderId);
        if (folder == null) {
            folder = structure.rows.folders.get("myBox");
        }
        if (folder == null) {
            return;
        }
        getState().set(CURRENT_FOLDER_ID_KEY, isRoot(folder) ? Folder.MY_BOX_FOLDER_ID : folder.getId());
        List<Object> items = new ArrayList<>();
        if (folder.subFolders != null) {
            items.addAll(folder.subFolders.values());
        }
        currentFolder.setValue(folder);
        folders.setValue(items);
    }
}
