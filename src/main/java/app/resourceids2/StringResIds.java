package app.resourceids2;

/**
 * Holds one string resource identifier as a compile-time int constant.
 */
public final class StringResIds {

  public static final int stringId = 0x7f13026e;
}
