/*
 * Singleton function that wraps an Integer argument's int value in a new IdsRequest on each call.
 */
package app.boxing;

import app.function.Function;

public final class IntToFirstBoxFunction implements Function {
    public static final IntToFirstBoxFunction INSTANCE = new IntToFirstBoxFunction();

    private IntToFirstBoxFunction() {}

    @Override
    public final Object apply(Object s) {
        // Input that is not an Integer throws ClassCastException, and null throws
        // NullPointerException.
        return new app.sharing.request.IdsRequest(((Integer) s).intValue());
    }
}
