/*
 * Exposes a static switch whose isEnabled always answers true.
 */
package app.screens;

public final class FeatureFlagQ {
    public static boolean isEnabled() {
        return true;
    }
}
