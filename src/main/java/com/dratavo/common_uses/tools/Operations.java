/*
 * Enum of dependency operators, each tied to a LogicOperation. NOT_OR and NOT_AND reuse the or and
 * and strings and differ from OR and AND only in the operation they carry.
 */
package com.dratavo.common_uses.tools;

public enum Operations {
    OR("or", new LogicOperation.OROperation()),
    AND("and", new LogicOperation.ANDOperation()),
    NOT_OR("or", new LogicOperation.NOTOROperation()),
    NOT_AND("and", new LogicOperation.NOTANDOperation());

    private String opString;
    private LogicOperation operation;

     Operations(String op, LogicOperation oprtn) {
        opString = op;
        operation = oprtn;
    }

    /**
     * Returns the shared instance created with the constant, so all callers use the same object.
     */
    public LogicOperation getOperation() {
        return operation;
    }
}
