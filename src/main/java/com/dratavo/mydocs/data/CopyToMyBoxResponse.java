/*
 * A Gson-mapped reply with a result flag, a message and a package-private list of ids inside Data.
 */
package com.dratavo.mydocs.data;

import java.util.List;

import com.google.gson.annotations.Expose;

public class CopyToMyBoxResponse {

    @Expose
    public Boolean result;
    @Expose
    public String message;
    @Expose
    public Data data;

    
    class Data {

        @Expose
        List<Long> ids;

    }

}
