/*
 * Singleton function that wraps an Integer argument's int value in a new ProjectTypeRequest on
 * each call.
 */
package app.boxing;

import app.function.Function;

public final class IntToSecondBoxFunction implements Function {
    public static final IntToSecondBoxFunction INSTANCE = new IntToSecondBoxFunction();

    private IntToSecondBoxFunction() {}

    @Override
    public final Object apply(Object s) {
        // Input that is not an Integer throws ClassCastException, and null throws
        // NullPointerException.
        return new app.sharing.request.ProjectTypeRequest(((Integer) s).intValue());
    }
}
