package com.ixvizo.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps subscriptions to {@link LiveData} objects bound to the {@link Lifecycle} of its owner
 * and removes them on {@link #dispose()}.
 */
public final class LifecycleSubscriptions implements Disposable, LifecycleOwner {

    /**
     * Held weakly so this object does not keep the owner alive; getLifecycle throws once the owner
     * is gone or after dispose.
     */
    @NonNull
    private final WeakReference<LifecycleOwner> ownerReference;
    @Nullable
    private final Map<LiveData<?>, Observer<?>> observers;
    private boolean disposed;

    public LifecycleSubscriptions(@NonNull LifecycleOwner owner) {
        this.ownerReference = new WeakReference<>(owner);
        this.observers = new LinkedHashMap<>();
    }

    /**
     * Subscribes to {@link LiveData}.
     * Throws {@link IllegalStateException} if called after dispose.
     *
     * @param observable observable
     * @param onNext     onNext
     * @param <R>        type of observed value
     */
    public final <R> void subscribe(@NonNull LiveData<R> observable, @NonNull Observer<R> onNext) {
        if (disposed) {
            throw new IllegalStateException("Already disposed!");
        }
        // One map entry per LiveData: subscribing the same LiveData again replaces the map entry,
        // and dispose removes every observer bound to this owner on that LiveData.
        observers.put(observable, onNext);
        // This object, not the fragment, is the lifecycle owner passed to observe, so lifecycle
        // events come from the owner it wraps.
        observable.observe(this, onNext);
    }

    @Override
    public void dispose() {
        if (observers != null && !observers.isEmpty()) {
            for (Map.Entry<LiveData<?>, Observer<?>> entry : observers.entrySet()) {
                entry.getKey().removeObservers(this);
            }
        }
        ownerReference.clear();
        // Set last; later subscribe calls throw while dispose itself may be called again.
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return Objects.requireNonNull(ownerReference.get()).getLifecycle();
    }
}
