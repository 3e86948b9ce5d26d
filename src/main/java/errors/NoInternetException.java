/*
 * IOException subtype whose only constructor always supplies a fixed connection-unavailable
 * message.
 */
package errors;

import java.io.IOException;

/** @noinspection unused*/
public class NoInternetException extends IOException {
	public NoInternetException() {		super("An Internet connection is not available. Please check your connection and try again.");	}
}
