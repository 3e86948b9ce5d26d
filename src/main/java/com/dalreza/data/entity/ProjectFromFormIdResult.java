package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;

/**
 * The project the server made from a form id, ready to be opened in the editor.
 */
public class ProjectFromFormIdResult {

    @Expose
    public boolean result;

    @Expose
    public String project_id;
}
