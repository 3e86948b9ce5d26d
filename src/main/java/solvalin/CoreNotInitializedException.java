/*
 * Checked Throwable with a fixed message for use before initialization.
 */
package solvalin;

final public class CoreNotInitializedException extends Throwable {
    public CoreNotInitializedException() {
        super("Initialize SolvaLin before using!");
    }
}
