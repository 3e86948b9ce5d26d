/*
 * Checked Throwable with a fixed message for failed core initialization.
 */
package solvalin;

final public class CoreInitException extends Throwable {
    public CoreInitException() {
        super("Something went wrong while core was initializing!");
    }
}
