/*
 * Exposes a static isEnabled check that returns true unconditionally, without inputs.
 */
package app.profile.edit;

public final class AlwaysEnabledFlagE {
  public static boolean isEnabled() {
    return true;
  }
}
