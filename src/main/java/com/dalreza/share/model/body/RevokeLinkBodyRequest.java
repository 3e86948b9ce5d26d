/*
 * Gson body naming one project whose link is revoked, with type defaulting to 2.
 */
package com.dalreza.share.model.body;

import com.google.gson.annotations.Expose;

import java.util.Arrays;
import java.util.List;

public class RevokeLinkBodyRequest {
    @Expose
    public List<Long> projects;
    @Expose
    public int type = 2;

    public RevokeLinkBodyRequest(long projectId) {
        projects = Arrays.asList(projectId);
    }
}
