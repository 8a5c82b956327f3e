/*
 * Reports the feature as enabled; isEnabled always returns true.
 */
package app.hilt.fragment;

public final class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
