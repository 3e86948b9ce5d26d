/*
 * JSON round-trip holder for a request with auth, destroy and an operation array, using a plain
 * Gson instance.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.Gson;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.protocol.Auth3;
import com.dratavo.protocol.Operation;

import com.google.gson.annotations.Expose;

public class RequestPayload {
    @Expose
    public Auth3 auth;
    @Expose
    public NewMessage.Destroy destroy;
    @Expose
    public Operation[] operations;

    public static RequestPayload fromJson(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, RequestPayload.class);
    }

    @Override
    public String toString() {
        // A default Gson ignores @Expose, so every non-transient field is written, unlike
        // SyncRequest.toString.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
