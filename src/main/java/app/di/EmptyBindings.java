/*
 * A final class with no members, so it carries only its type.
 */
package app.di;

public final class EmptyBindings {
}
