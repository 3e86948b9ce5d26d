/*
 * Singleton Rx Function that turns a boxed Integer into a boxed Long; non-Integer input fails the
 * cast and null throws NullPointerException.
 */
package app.boxing;

import io.reactivex.functions.Function;

// widens an Integer value to a Long
public final class IntToLongMapper implements Function {
    public static final IntToLongMapper INSTANCE = new IntToLongMapper();

    private IntToLongMapper() {
    }

    @Override
    public final Object apply(Object value) {
        return (long) ((Integer) value).intValue();
    }
}
