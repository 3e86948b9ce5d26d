package com.dratavo.common_uses;

import com.dratavo.common_uses.tools.Operation;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A message of the editor socket: the session auth, operations on the document's elements or
 * the end of the session; the server's answers may carry an error.
 */
public class NewMessage {

    @Expose
    public Auth auth;

    @Expose
    public Operation[] operations;

    @Expose
    public Destroy destroy;

    public Error error;

    public NewMessage() {
    }

    public NewMessage(Operation operation) {
        setOperations(operation);
    }

    public NewMessage(List<Operation> operations) {
        this.operations = operations.toArray(new Operation[0]);
    }

    public void setOperations(Operation operation) {
        this.operations = new Operation[]{operation};
    }

    /**
     * The message as the socket sends it: the exposed fields in JSON.
     */
    @Override
    public String toString() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues()
                .create()
                .toJson(this);
    }

    /**
     * Ends the editing session of a project, also for the changes kept while offline.
     */
    public static class Destroy {
        @Expose
        public boolean destroy;
        @Expose
        public String projectId;
        @Expose
        public String api_hash;

        public Destroy(boolean destroy, String projectId, String apiHash) {
            this.destroy = destroy;
            this.projectId = projectId;
            this.api_hash = apiHash;
        }
    }

    public static class Error {
        public String message;
        public int errorCode;
        public Error error;

        /**
         * This error's message, or else the first message of the nested errors.
         */
        public String getMessage() {
            if (message != null) {
                return message;
            } else if (error != null) {
                return error.getMessage();
            }
            return null;
        }
    }
}
