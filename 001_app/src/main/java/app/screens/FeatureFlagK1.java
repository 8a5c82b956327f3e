/*
 * Exposes a static switch; isEnabled returns the constant true.
 */
package app.screens;

public final class FeatureFlagK1 {
    public static boolean isEnabled() {
        return true;
    }
}
