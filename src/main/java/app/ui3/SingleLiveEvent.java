/*
 * LiveData that forwards each value set through setValue at most once. setValue raises a pending
 * flag, and the wrapping observer clears it atomically before forwarding. With several observers,
 * only the first to receive a change sees it, hence the warning.
 */
package app.ui3;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG ="SingleLiveEvent";
    private final AtomicBoolean pending = new AtomicBoolean(false);

    static {
        new Companion();
    }

    public SingleLiveEvent() {
        super();
    }

    public SingleLiveEvent(T value) {
        super(value);
    }

    public final static class Companion {

        private Companion() {
            super();
        }
    }

    @Override
    public void observe(LifecycleOwner owner,
                  final Observer<? super T> observer) {
        if (super.hasActiveObservers()) {
            Log.w(TAG,
                     "Multiple observers registered but only one will be notified of changes.");
        }

        // only forwards a value once per set, to a single observer
        super.observe(owner, (Observer)(new Observer() {
            public final void onChanged(Object value) {
                // compareAndSet clears the flag in the same step, so a later redelivery of the
                // same value, or a second observer, finds it false and gets nothing.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged((T) value);
                }

            }
        }));
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }
}
