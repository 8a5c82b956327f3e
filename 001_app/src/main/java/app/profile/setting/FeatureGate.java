/*
 * isEnabled takes no input and returns true on every call.
 */
package app.profile.setting;

public final class FeatureGate {
   public static boolean isEnabled() {
      return true;
   }
}
