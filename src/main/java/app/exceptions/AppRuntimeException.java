/*
 * Unchecked exception type adding nothing to RuntimeException, so callers need not declare it.
 */
package app.exceptions;

public class AppRuntimeException extends RuntimeException {
}
