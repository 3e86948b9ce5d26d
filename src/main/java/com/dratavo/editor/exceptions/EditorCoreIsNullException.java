/*
 * Checked exception with no message, constructor or fields of its own.
 */
package com.dratavo.editor.exceptions;

public class EditorCoreIsNullException extends Exception {
}
