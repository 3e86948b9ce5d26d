/*
 * Subtype of AppIOException, so catching AppIOException or IOException also catches it.
 */
package app.exceptions;

public class NetworkIOException extends AppIOException {
}
