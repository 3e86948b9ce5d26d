/*
 * Gson model of a response with a result flag, a message and a nested data object with a url,
 * which getUrl exposes.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;

public class PhotoUrlResponse {
    @Expose
    public boolean result;
    @Expose
    public String message;

    @Expose
    public Data data;

    /**
     * Reads through data, so it throws NullPointerException when the JSON had no data object.
     */
    public String getUrl() {
        return data.url;
    }

    class Data {
        @Expose
        public String url;
    }
}
