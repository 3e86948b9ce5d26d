/*
 * Holds one fixed integer constant named as a style resource id.
 */
package app.resourceids2;

public final class StyleResIds {

  public static final int styleId = 0x7f120a20;
}
