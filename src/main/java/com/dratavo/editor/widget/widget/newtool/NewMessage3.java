/*
 * Wraps an auth block, a list of operations and a destroy section into one message that toString
 * turns into JSON. Only @Expose fields are written, so error is left out of the output.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.Auth3;

import java.util.LinkedList;
import java.util.List;

public class NewMessage3 {
    @Expose
    public Auth3 auth;

    @Expose
    public List<Operation> operations;

    @Expose
    public NewMessage.Destroy destroy;

    public Error error;

    public static class Error {
        public String message;
        public int errorCode;
        public Error error;

        /**
         * Walks nested errors until one has a message, and returns null when none does.
         */
        public String getMessage() {
            if (message != null) {
                return message;
            } else if (error != null) {
                return error.getMessage();
            } else {
                return null;
            }
        }
    }

    public NewMessage3() {
    }

    public NewMessage3(Operation operation) {
        operations = new LinkedList<>();
        operations.add(operation);
    }

    public NewMessage3(List<Operation> operations) {
        // Keeps the caller's list itself, so later changes to that list show in the message.
        this.operations = operations;
    }

    @Override
    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // Lets NaN and infinite floats be written, where Gson's default rejects them with an
        // exception.
        gsonBuilder.serializeSpecialFloatingPointValues();
        return gsonBuilder.create().toJson(this);
    }

    public static NewMessage fromJson(String json) {
        // Uses a default Gson, so fields are read whether or not they carry @Expose.
        return new Gson().fromJson(json, NewMessage.class);
    }
}
