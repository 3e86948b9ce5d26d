/*
 * Holds three drawable ids as fixed compile-time integer constants.
 */
package app.resources2;

@SuppressWarnings("unused")
public final class DrawableIds {
    public static final int drawableOne = 2131165428;
    public static final int drawableTwo = 2131165479;
    public static final int drawableThree = 2131165833;
}
