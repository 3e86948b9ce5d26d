/*
 * Gson model of a response with a result flag, a message and a nested data object holding the
 * redirect_url value.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailErsdResponse {

    @Expose
    public boolean result;
    @Expose
    public String message;
    @Expose
    public Data data;

    public class Data {
        @Expose
        @SerializedName("redirect_url")
        public String redirectUrl;
    }
}
