/*
 * Holds three colour ids as fixed compile-time integer constants.
 */
package app.resources2;

@SuppressWarnings("unused")
public final class ColorIds {
    public static final int colorBlue = 2131099727;
    public static final int colorGreen = 2131099799;
    public static final int colorOrange = 2131100262;
}
