/*
 * Boolean combining strategies, each pairing a two-argument apply with a default value. OR and AND
 * combine plainly, while the NOT variants negate the first argument.
 */
package com.dratavo.common_uses.tools;

public interface LogicOperation {

    boolean apply(boolean v1, boolean v2);

    /**
     * The default value is false for OR and NOTAND, and true for AND and NOTOR.
     */
    boolean defaultValue();

    class OROperation implements LogicOperation {
        @Override
        public boolean apply(boolean v1, boolean v2) {
            return v1 || v2;
        }

        @Override
        public boolean defaultValue() {
            return false;
        }
    }

    class ANDOperation implements LogicOperation {
        @Override
        public boolean apply(boolean v1, boolean v2) {
            return v1 && v2;
        }

        @Override
        public boolean defaultValue() {
            return true;
        }
    }

    class NOTOROperation implements LogicOperation {
        @Override
        public boolean apply(boolean v1, boolean v2) {
            // True only when v1 is false and v2 is true: apply(false, true) gives true, while
            // apply(true, true) and apply(false, false) give false.
            return !v1 && v2;
        }

        @Override
        public boolean defaultValue() {
            return true;
        }
    }

    class NOTANDOperation implements LogicOperation {
        @Override
        public boolean apply(boolean v1, boolean v2) {
            // False only when v1 is true and v2 is false: apply(true, false) gives false, and
            // every other pair gives true.
            return !v1 || v2;
        }

        @Override
        public boolean defaultValue() {
            return false;
        }
    }
}
