package com.dalreza.choice.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The editor actions the server allows for one project, as action keys.
 */
public class EditorActionsResponse {

    @Expose
    public boolean result;

    @Expose
    public List<String> action;
}
