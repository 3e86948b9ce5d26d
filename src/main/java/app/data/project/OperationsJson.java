/*
 * Converts protocol operation lists to and from a JSON object whose one field, operations, holds
 * the list. OperationsSyncManager stores the result in a record's note and parses it back before
 * sending.
 */
package app.data.project;

import com.google.gson.Gson;
import com.dratavo.protocol.Operation;

import java.util.List;

public class OperationsJson {

    public static List<Operation> fromJson(String json) {
        Gson gson = new Gson();
        OperationsBody body = gson.fromJson(json, OperationsBody.class);
        return body.operations;
    }

    public static String toJson(List<Operation> operations) {
        Gson gson = new Gson();
        return gson.toJson(new OperationsBody(operations));
    }

    private static class OperationsBody {
        @com.google.gson.annotations.Expose
        public List<Operation> operations;

        public OperationsBody(List<Operation> operations) {
            this.operations = operations;
        }
    }

}
