/*
 * Reply to a project copy: an outcome flag, the new project's id and a redirect URL.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class CopyProjectResponse {

    @Expose
    public boolean result;

    @Expose
    public String new_project_id;

    @Expose
    public String redirectUrl;
}
