/*
 * Gson model of a reply with a result flag, a message, and data carrying a process id.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

public class LinkToFileResponse {


    public class Data {

        @Expose
        public String processId;


    }

    @Expose
    public Data data;
    @Expose
    public String message;
    @Expose
    public boolean result;
}
