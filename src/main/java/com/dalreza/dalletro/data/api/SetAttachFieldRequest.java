/*
 * Gson request body that wraps one field id in an events object whose type is fixed at 1. For
 * example, create("42") serializes as {"events":{"type":1,"value":"42"}}.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetAttachFieldRequest {

    @SerializedName("events")
    @Expose
    private Inner events;

    public static class Inner{

        @SerializedName("type")
        @Expose
        int type = 1;

        @SerializedName("value")
        @Expose
        String fieldId;

        public Inner(String fieldId) {
            this.fieldId = fieldId;
        }
    }

    /**
     * events is private and only this factory assigns it. An instance made with plain new
     * therefore has null events, which default Gson omits.
     */
    public static SetAttachFieldRequest create(String fieldId){
        SetAttachFieldRequest setAttachFieldRequests = new SetAttachFieldRequest();
        setAttachFieldRequests.events = new Inner(fieldId);
        return setAttachFieldRequests;
    }
}
