/*
 * Gson target holding the list of folder info entries from a response.
 */
package com.dalreza.share.model.response;

import com.google.gson.annotations.Expose;
import com.utils.FolderMultiInfo;

import java.util.List;

public class FolderMultiInfoResponse {

    @Expose
    public List<FolderMultiInfo> folders;

}
