/*
 * Checked exception with only the implicit no-argument constructor, so it has no message.
 */
package validation;

public class CancelledException extends Exception {
}
