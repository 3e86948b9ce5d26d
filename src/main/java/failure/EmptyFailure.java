/*
 * A checked exception with no members, so it carries only its type and stack trace.
 */
package failure;

public class EmptyFailure extends Exception {
}
