/*
 * Gson model of the A/B service reply: a success flag, a message and, in data, the assigned branch
 * with its id, uid, version, percent and timestamps.
 */
package com.dratavo.common_uses.abtest.network.entity;

import com.google.gson.annotations.Expose;

public class FortuneResponse {


    public class Fortune {
        @Expose
        public long id;
        @Expose
        public String name;
        @Expose
        public long lap_id;
        @Expose
        public String percent;
        @Expose
        public String updated_at;
        @Expose
        public String created_at;
        @Expose
        public String uid;
        @Expose
        public int version;
    }

    @Expose
    public boolean success;
    @Expose
    public String message;
    @Expose
    public Fortune data;
}
