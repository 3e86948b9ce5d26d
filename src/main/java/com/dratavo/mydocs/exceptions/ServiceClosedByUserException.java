/*
 * Checked exception with no fields or message of its own; only its type carries meaning.
 */
package com.dratavo.mydocs.exceptions;

public class ServiceClosedByUserException extends Exception {
}
