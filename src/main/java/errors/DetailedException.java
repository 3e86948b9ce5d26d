/*
 * Checked exception carrying a message plus a separate public details string.
 */
package errors;

/** @noinspection unused*/
public class DetailedException extends Exception {
	public String details;

	public DetailedException(String message, String details){
		super(message);
		this.details = details;
	}
}
