/*
 * Reply with a top-level result flag and a nested data.success flag.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseUnconfirmedOperations {
    @Expose
    public boolean result;

    @Expose
    public Data data;

    public class Data {
        @Expose
        public boolean success;
    }
}
