package app.disposables;

import java.util.ArrayList;
import java.util.List;

import app.exceptions.CompositeException;
import app.exceptions.Exceptions;
import app.internal.disposables.DisposableContainer;
import app.internal.functions.ObjectHelper;
import app.internal.util.ExceptionHelper;
import app.internal.util.OpenHashSet;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Holds the disposable elements of this collection.
     */
    OpenHashSet<Disposable> disposables;

    /**
     * volatile so the unlocked fast-path checks see a dispose made on another thread.
     */
    volatile boolean disposed;

    /**
     * delete removes the element, so a held disposable is both taken out and disposed. Returns
     * false if it is absent or the container is disposed.
     */
    @Override
    public boolean remove(Disposable disposable) {
        if (delete(disposable)){
            disposable.dispose();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");

        // The outer check avoids locking once disposed; the inner one settles a race with dispose.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    // The set is created lazily; clear and dispose drop it.
                    if (set == null) {
                        set = new OpenHashSet<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Adding to a disposed container disposes the argument at once.
        disposable.dispose();
        return false;
    }

    /**
     * Removes the given disposable from this container without disposing it.
     */
    @Override
    public boolean delete(Disposable disposables) {
        ObjectHelper.requireNonNull(disposables, "disposables is null");

        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = this.disposables;
            // True means the element was held and is now taken out.
            if (set != null && set.remove(disposables)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Disposes the {@link Disposable} in the {@link CompositeDisposable} and removes them so that
     * this {@link CompositeDisposable} can be reused.
     */
    public void clear() {
        // Unlike dispose, clear leaves the container usable for later adds.
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            // Detach under the lock and dispose outside it, so no child's dispose runs while this
            // monitor is held.
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }


    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Set before releasing the lock so a concurrent add disposes its argument instead of
            // storing it.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        // keys() is the backing array; empty slots are skipped by the instanceof check.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors propagate at once. Others are collected so the remaining
                    // children are still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // A single error is rethrown alone, while several are bundled into a
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
