package com.dratavo.common_uses.tools;

/**
 * utility class used to represent a logical operator
 */
public interface BooleanOperator {
    /**
     * @return the short circuit value of this operator
     */
    boolean shortCircuitValue();

    /**
     * combine two boolean values according to the logical operation it represents
     *
     * @param b1 - first boolean value
     * @param b2 second boolean value
     * @return operated boolean pair of values
     */
    boolean combine(boolean b1, boolean b2);

    /**
     * shortCircuitValue true: the value a result must keep to continue.
     */
    class AndOperator implements BooleanOperator {
        @Override
        public boolean shortCircuitValue() {
            return true;
        }

        @Override
        public boolean combine(boolean b1, boolean b2) {
            return b1 && b2;
        }
    }

    class OrOperator implements BooleanOperator {
        @Override
        public boolean shortCircuitValue() {
            return false;
        }

        @Override
        public boolean combine(boolean b1, boolean b2) {
            return b1 || b2;
        }
    }

    /**
     * combine(b1, b2) = !b1 || b2; for example true, false gives false.
     */
    class ImplicationOperator implements  BooleanOperator {
        @Override
        public boolean shortCircuitValue() {
            return false;
        }

        @Override
        public boolean combine(boolean b1, boolean b2) {
            return !b1 || b2;
        }
    }

    /**
     * Despite the name, this computes !b1 && b2; for example false, true gives true and every
     * other pair gives false.
     */
    class ConverseImplicationOperator implements  BooleanOperator {
        @Override
        public boolean shortCircuitValue() {
            return true;
        }

        @Override
        public boolean combine(boolean b1, boolean b2) {
            return !b1 && b2;
        }
    }
}
