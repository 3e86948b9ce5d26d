/*
 * Checked exception that can be created with or without a message.
 */
package errors;

/** @noinspection unused*/
public class MessageException extends Exception {
	public MessageException(){};

	public MessageException(String message){
		super(message);
	}
}
