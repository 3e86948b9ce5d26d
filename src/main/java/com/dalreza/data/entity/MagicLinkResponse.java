/*
 * Gson-mapped reply holding a success flag and a URL, both exposed only through getters.
 */
package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;

public class MagicLinkResponse {

    @Expose
    private boolean result;

    @Expose
    private String url;

    public boolean isResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }
}
