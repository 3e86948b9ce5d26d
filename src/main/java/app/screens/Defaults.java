/*
 * Empty final class with no fields or methods.
 */
package app.screens;

public final class Defaults {
}
