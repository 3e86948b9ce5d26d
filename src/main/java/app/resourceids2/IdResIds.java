/*
 * Holds three fixed integer constants named as id resource ids.
 */
package app.resourceids2;

public final class IdResIds {

  public static final int primaryId = 0x7f06002e;
  public static final int secondaryId = 0x7f060114;
  public static final int tertiaryId = 0x7f0601fe;
}
