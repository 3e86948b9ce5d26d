/*
 * Gson model whose useful value is the flow id nested as data.recipient.flow_id, next to a result
 * flag and a message.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class S2SGetFlowIdResponse {
    @Expose
    public boolean result;
    @Expose
    public String message;

    @Expose
    public Data data;

    public class Data {
        @Expose
        public Recipient recipient;
    }

    /**
     * flow_id maps to a primitive long, so a missing key leaves 0 rather than null.
     */
    public class Recipient {
        @Expose
        @SerializedName("flow_id")
        public long flowId;
    }
}
