/*
 * Two fixed integer IDs in non-final public static fields.
 */
package app.res;

public final class ExtraResourceIds {
  public static int firstExtraId = 2131820544;

  public static int secondExtraId = 2131820545;
}
