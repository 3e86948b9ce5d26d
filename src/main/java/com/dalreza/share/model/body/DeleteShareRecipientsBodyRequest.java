/*
 * Gson request body for removing share recipients from either a project or a folder. Each factory
 * copies the share ids and wraps the single target id in a list. createForDocument leaves folders
 * and type null, and createForFolder leaves projects null and sets type to 1.
 */
package com.dalreza.share.model.body;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeleteShareRecipientsBodyRequest {
    @Expose
    public List<Long> folders;
    @Expose
    public List<Long> projects;
    @Expose
    public List<Long> shares;
    @Expose
    public Integer type;

    /**
     * A null projectId is not rejected; it becomes a one-element list holding null.
     */
    public static DeleteShareRecipientsBodyRequest createForDocument(List<Long> shareIds, Long projectId) {
        DeleteShareRecipientsBodyRequest instance = new DeleteShareRecipientsBodyRequest();

        instance.shares = new ArrayList<>(shareIds);
        instance.projects = Arrays.asList(projectId);
        return instance;
    }

    public static DeleteShareRecipientsBodyRequest createForFolder(List<Long> shareIds, Long folderId) {
        DeleteShareRecipientsBodyRequest instance = new DeleteShareRecipientsBodyRequest();

        instance.shares = new ArrayList<>(shareIds);
        instance.folders = Arrays.asList(folderId);
        // Only the folder variant sets type; in the document variant type stays null.
        instance.type = 1;
        return instance;
    }
}
