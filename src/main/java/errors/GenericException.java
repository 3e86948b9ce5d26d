/*
 * Bare checked exception with only the implicit no-argument constructor and no message.
 */
package errors;

public class GenericException extends Exception {
}
