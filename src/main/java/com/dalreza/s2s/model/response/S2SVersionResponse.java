/*
 * Gson model holding just the version string from a version response.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;

public class S2SVersionResponse {
    @Expose
    public String version;
}
