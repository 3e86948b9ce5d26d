/*
 * Checked exception without fields, meaningful by its type alone.
 */
package com.dalreza.dalletro.model.exceptions;

public class NoNeedToShowException extends Exception {
}
