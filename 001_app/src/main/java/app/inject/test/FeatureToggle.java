/*
 * Toggle whose isEnabled always returns true, with no input.
 */
package app.inject.test;

public final class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
