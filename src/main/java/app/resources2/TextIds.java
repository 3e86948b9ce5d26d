/*
 * Holds four text ids as fixed compile-time integer constants.
 */
package app.resources2;

@SuppressWarnings("unused")
public final class TextIds {
    public static final int textOne = 2131951907;
    public static final int textTwo = 2131952032;
    public static final int textThree = 2131952033;
    public static final int textFour = 2131952320;
}
