package wrapped;

/**
 * This exception can wrap any throwable.
 */
public class WrappedException extends Exception {
    /**
     * Public copy of the wrapped throwable, also passed to the superclass as its cause.
     */
    public Throwable cause;

    public WrappedException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
