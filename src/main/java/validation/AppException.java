/*
 * Checked exception created with neither a message nor a cause.
 */
package validation;

public class AppException extends Exception {
    public AppException() {
    }

}
