/*
 * Checked IOException subtype with no members of its own; NetworkIOException extends it.
 */
package app.exceptions;

import java.io.IOException;

public class AppIOException extends IOException {
}
