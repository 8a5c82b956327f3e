/*
 * Holds a single flag check whose isEnabled always returns true.
 */
package ui.profile;

public final class BooleanFlags {
  public static boolean isEnabled() {
    return true;
  }
}
