/*
 * Checked exception that can only be created with a message string.
 */
package errors;

/** @noinspection unused*/
public class ValidationException extends Exception {
	public ValidationException(String message){
		super(message);
	}
}
