// Stand-in for androidx.room.RxRoom (room-rxjava2, not served).
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/** RxJava 2 entry points of the generated DAOs. */
public class RxRoom {

    /**
     * A Single that runs the query each time it is subscribed to, on the subscriber's scheduler. An
     * exception from the callable (EmptyResultSetException for a missing row) ends it with that
     * error; a null result ends it with an EmptyResultSetException.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            T result;
            try {
                result = callable.call();
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            if (result == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned null"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}
