/*
 * Checked exception with no message, cause or state of its own.
 */
package com.dratavo.common_uses.exception;

public class LoadFromStorageException extends Exception {
}
