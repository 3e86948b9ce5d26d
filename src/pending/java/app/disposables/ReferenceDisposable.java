/*
 * The held non-null value marks the disposable as live. dispose swaps it to null atomically, so
 * onDisposed receives the old value at most once, even under racing calls.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import app.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    protected abstract void onDisposed(T value);

    @Override
    public final void dispose() {
        // This plain read skips the atomic write once disposed; getAndSet ensures only one caller
        // gets the value.
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                onDisposed(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
