/*
 * Groups a scheme's roles with its tasks, whose attachments are additional documents.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class S2SScheme {
    @Expose
    public long id;
    @Expose
    public List<S2SRole> roles;
    @Expose
    public List<S2STask<S2SAdditionalDocument>> tasks;
}
