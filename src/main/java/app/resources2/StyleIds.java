/*
 * Holds one style id as a fixed compile-time integer constant.
 */
package app.resources2;

@SuppressWarnings("unused")
public final class StyleIds {
    public static final int styleMain = 2131820544;
}
