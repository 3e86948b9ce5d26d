/*
 * A final class holding one int constant and no other members.
 */
package app.highlight;

public final class OverlayResources {
    public static final int overlayStyleRes = 2131099688;
}
