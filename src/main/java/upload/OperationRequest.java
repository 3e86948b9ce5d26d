/*
 * Pairs a SignItem source and a label with either an Operation or a message text. Each constructor
 * fills one of the two and leaves the other null, so callers must check which getter is non-null.
 */
package upload;

import app.util.SignItem;

import com.dratavo.common_uses.tools.Operation;

public class OperationRequest {

    private SignItem source;
    private Operation operation;
    private String label;
    private String message;

    public OperationRequest(SignItem source, Operation type, String label){
        this.source = source;
        this.operation = type;
        this.label = label;
    }

    public OperationRequest(SignItem source, String message, String label) {
        this.source = source;
        this.message = message;
        this.label = label;
    }

    public SignItem getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    public Operation getOperation() {
        return operation;
    }

    public String getMessage() {
        return message;
    }
}
