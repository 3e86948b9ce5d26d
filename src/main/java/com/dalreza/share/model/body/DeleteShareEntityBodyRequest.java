/*
 * Gson request body for deleting shares from a folder. createForFolder fills folders, shares and
 * type, and leaves projects null.
 */
package com.dalreza.share.model.body;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeleteShareEntityBodyRequest {
    @Expose
    public List<Long> folders;
    @Expose
    public List<Long> projects;
    @Expose
    public List<Long> shares;
    @Expose
    public Integer type;

    public static DeleteShareEntityBodyRequest createForFolder(List<Long> shareIds, long folderId) {
        DeleteShareEntityBodyRequest instance = new DeleteShareEntityBodyRequest();
        // Arrays.asList gives a fixed-size list with one element. shareIds is copied, so later
        // edits to the caller's list do not reach the body, and a null shareIds throws a
        // NullPointerException.
        instance.folders = Arrays.asList(folderId);
        instance.shares = new ArrayList<>(shareIds);
        instance.type = 1;
        return instance;
    }
}
