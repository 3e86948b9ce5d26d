/*
 * Pairs each criterion operator with the BooleanOperator that combines clause results; the negated
 * NOT_OR combines as !a && b, and NOT_AND combines as !a || b.
 */
package com.dratavo.common_uses.tools;

public enum DependencyOperator {
    OR("or", new BooleanOperator.OrOperator()),
    AND("and", new BooleanOperator.AndOperator()),
    NOT_OR("or", new BooleanOperator.ConverseImplicationOperator()),
    NOT_AND("and", new BooleanOperator.ImplicationOperator());

    private BooleanOperator operator;

    DependencyOperator(String value, BooleanOperator operator) {
        this.operator = operator;
    }

    public BooleanOperator getOperator() {
        return operator;
    }
}
