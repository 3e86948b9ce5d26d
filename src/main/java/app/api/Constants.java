/*
 * Final class with no members; nothing is declared in it yet.
 */
package app.api;

public final class Constants {
}
