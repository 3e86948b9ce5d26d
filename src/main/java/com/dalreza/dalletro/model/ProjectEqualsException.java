/*
 * Checked exception without fields, meaningful by its type alone.
 */
package com.dalreza.dalletro.model;

public class ProjectEqualsException extends Exception {
}
