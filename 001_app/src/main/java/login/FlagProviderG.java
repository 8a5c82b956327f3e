/*
 * Reports a fixed flag; isEnabled takes no input and always returns true.
 */
package login;

public final class FlagProviderG {
  public static boolean isEnabled() {
    return true;
  }
}
