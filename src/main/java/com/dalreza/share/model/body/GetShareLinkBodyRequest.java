/*
 * Gson body that wraps one folder id in the ids list used to request a share link.
 */
package com.dalreza.share.model.body;

import com.google.gson.annotations.Expose;

import java.util.Arrays;
import java.util.List;

public class GetShareLinkBodyRequest {
    @Expose
    public List<Long> ids;

    public GetShareLinkBodyRequest(long folderId) {
        ids = Arrays.asList(folderId);
    }
}
