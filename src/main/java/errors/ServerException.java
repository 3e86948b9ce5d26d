/*
 * Checked exception that can only be created with a message string.
 */
package errors;

/** @noinspection unused*/
public class ServerException extends Exception {
	public ServerException(String message){
		super(message);
	}
}
