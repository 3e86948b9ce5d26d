/*
 * Factory helpers: disposed returns one shared constant, empty builds a new Runnable-backed
 * disposable around a no-op on each call, and fromRunnable wraps a non-null Runnable.
 */
package app.disposables;

import app.internal.disposables.EmptyDisposable;
import app.internal.functions.Functions;
import app.internal.functions.ObjectHelper;

public final class Disposables {
    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
