package app.disposables;

/**
 * Represents a disposable resource.
 */
public interface Disposable {
    /**
     * Releases the under-lying resources this Disposable represents.
     */
    void dispose();

    /**
     * Returns true if this resource has been disposed.
     * @return true if this resource has been disposed
     */
    boolean isDisposed();
}
