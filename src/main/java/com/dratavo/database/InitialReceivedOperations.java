/*
 * Converts a list of protocol operations to and from a JSON string with Gson. The list is wrapped
 * in an object with a single operations field, so it can be stored as one text value.
 */
package com.dratavo.database;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dratavo.protocol.Operation;

import java.util.List;

public class InitialReceivedOperations {
    public static String stringValue(List<Operation> operations) {
        return new Gson().toJson(new InitialOperationsWrapper(operations));
    }

    /**
     * Gson returns null for null or empty input. In that case this method returns null rather than
     * a list.
     */
    public static List<Operation> fromString(String value) {
        InitialOperationsWrapper wrapper = new Gson().fromJson(value, InitialOperationsWrapper.class);
        return wrapper == null ? null : wrapper.operations;
    }

    private static class InitialOperationsWrapper {
        @Expose
        public List<Operation> operations;

        public InitialOperationsWrapper(List<Operation> operations) {
            this.operations = operations;
        }
    }
}
