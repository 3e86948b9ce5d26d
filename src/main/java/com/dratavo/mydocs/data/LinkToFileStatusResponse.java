/*
 * Gson model of a status reply with a result flag and data carrying a url and a pin.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class LinkToFileStatusResponse {

    public class Data {

        @Expose
        public String url;

        @Expose
        public String pin;

    }

    @Expose
    public Data data;
    @Expose
    public boolean result;
}
