/*
 * Reports a fixed flag; isEnabled takes no input and always returns true.
 */
package login;

public final class FlagProviderK {
  public static boolean isEnabled() {
    return true;
  }
}
