/*
 * Holds a shared folder and builds it from a folder info response by taking the first entry of its
 * folder list; fromResponse leaves localId at 0.
 */
package com.dalreza.share.model.data.entities;

import com.google.gson.annotations.Expose;
import com.dalreza.share.model.response.FolderMultiInfoResponse;
import com.utils.FolderMultiInfo;

public class ShareFolder extends ShareEntity {
    // Database
    public long localId;

    @Expose public long id;

    // Other
    @Expose public String modified;
    @Expose public String name;

    // Methods
    public static ShareFolder fromResponse(FolderMultiInfoResponse response) {
        // Only the first folder is used, so an empty list makes get(0) throw.
        FolderMultiInfo folder = response.folders.get(0);
        ShareFolder shareFolder = new ShareFolder();
        shareFolder.id = folder.id;
        shareFolder.modified = folder.modified;
        shareFolder.name = folder.name;
        return shareFolder;
    }


}
