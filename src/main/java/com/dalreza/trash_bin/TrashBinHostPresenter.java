/*
 * Decides which trash-bin folder the host screen shows and sets the toolbar mode and title to
 * match. setCurrentFolder loads the folder structure and refreshes the trash root. It then either
 * selects that root when the id is -100, or looks for the id among the current folder's direct
 * subfolders, falling back to the root's subfolders when the current folder has none. When
 * FoldersAdapterDelegate has a resource pair registered for the chosen folder, that pair's title
 * replaces the folder name. The optional callback runs after this view update.
 */
package com.dalreza.trash_bin;

import android.util.Pair;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.Folder;
import com.dalreza.adapters.FoldersAdapterDelegate;
import com.dalreza.data.AppDataManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.Map;

public class TrashBinHostPresenter extends BasePresenter<TrashBinHostView> {
    /**
     * trashBinFolder is reloaded on every call, while currentFolder persists between calls and is
     * where the next subfolder search starts.
     */
    private Folder trashBinFolder;
    private Folder currentFolder;
    private AppDataManager dataManager;

    public TrashBinHostPresenter(AppDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setCurrentFolder(long folderId, final Action callback){
        Disposable disposable = dataManager.getFoldersStructure().subscribe(folderStructure -> {
            trashBinFolder = folderStructure.getFolder(Folder.TRASH_BIN_ID);

            TrashBinHostView view = getView();
            // The root gets toolbar flags (true, false) and no subtitle, while a subfolder gets
            // (false, true) with the root's name as its subtitle.
            if(-100L == folderId){
                currentFolder = trashBinFolder;

                view.updateToolbar(true, false);

                Pair<Integer, Integer> pair = FoldersAdapterDelegate.folderResources.get(currentFolder.getId());
                if (pair != null) {
                    view.showTitle(pair.first, null);
                } else {
                    view.showTitle(trashBinFolder.name,null);
                }
            }else{
                Map<String, Folder> map = currentFolder.subFolders;
                // The search goes only one level deep, so an id not found there leaves both
                // currentFolder and the view unchanged.
                if(map.size()==0){
                    map = trashBinFolder.subFolders;
                }
                for(Folder folder : map.values()){
                    if(folder.id==folderId){
                        currentFolder = folder;

                        view.updateToolbar(false, true);

                        Pair<Integer, Integer> pair = FoldersAdapterDelegate.folderResources.get(currentFolder.getId());
                        if (pair != null) {
                            view.showTitle(pair.first, trashBinFolder.name);
                        } else {
                            view.showTitle(currentFolder.name, trashBinFolder.name);
                        }
                    }
                }
            }

            // Runs whether or not a matching folder was found.
            if(callback!=null){
                callback.run();
            }
        },this::processError);

        compositeDisposable.add(disposable);
    }
}
