/*
 * Request body of auth, destroy and an operation list, which toString prints as JSON of its
 * @Expose fields only.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.GsonBuilder;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.Auth3;

import java.util.LinkedList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class SyncRequest {
    @Expose
    public Auth3 auth;
    @Expose
    public NewMessage.Destroy destroy;
    @Expose
    public List<Operation> operations;

    /**
     * Leaves operations null until it is set.
     */
    public SyncRequest() {
    }

    public SyncRequest(Operation operation) {
        this.operations = new LinkedList<>();
        this.operations.add(operation);
    }

    public SyncRequest(List<Operation> operations) {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.operations = operations;
    }

    @Override
    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // Lets NaN and infinite floats be written instead of Gson throwing on them.
        gsonBuilder.serializeSpecialFloatingPointValues();
        return gsonBuilder.create().toJson(this);
    }
}
