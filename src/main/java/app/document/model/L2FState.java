/*
 * Enum with two states, Published and Unpublished, and no other members.
 */
package app.document.model;

public enum L2FState {
    Published,
    Unpublished
}
