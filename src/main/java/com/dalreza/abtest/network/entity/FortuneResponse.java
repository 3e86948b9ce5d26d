/*
 * Models a response that carries a success flag, a message and one nested Data record whose fields
 * match the JSON keys by name. Every field carries Gson's @Expose marker.
 */
package com.dalreza.abtest.network.entity;

import com.google.gson.annotations.Expose;

public class FortuneResponse {
    @Expose
    public Data data;
    @Expose
    public String message;
    @Expose
    public boolean success;

    public class Data {
        @Expose
        public String created_at;
        @Expose
        public long lap_id;
        @Expose
        public long id;
        @Expose
        public String percent;
        @Expose
        public String name;
        @Expose
        public String updated_at;
        @Expose
        public String uid;
        @Expose
        public int version;
    }
}
