/*
 * isEnabled returns the constant true and reads no configuration or state.
 */
package app.main;

public final class FeatureToggleC {
    public static boolean isEnabled() {
        return true;
    }
}
