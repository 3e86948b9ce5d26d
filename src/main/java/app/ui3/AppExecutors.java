/*
 * Executor factory: each call builds a new main-thread or single-thread background executor, so
 * callers share one only by keeping the returned instance.
 */
package app.ui3;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {

    public static final Executor mainThreadExecutor() {
        return new MainThreadExecutor();
    }

    public static final Executor backgroundExecutor() {
        return Executors.newSingleThreadExecutor();
    }
}
