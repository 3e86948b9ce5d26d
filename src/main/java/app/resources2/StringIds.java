/*
 * Holds one string id as a fixed compile-time integer constant.
 */
package app.resources2;

@SuppressWarnings("unused")
public final class StringIds {
    public static final int stringTitle = 2131034122;
}
