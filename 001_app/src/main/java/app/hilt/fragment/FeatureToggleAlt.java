/*
 * Reports the feature as enabled; isEnabledAlt always returns true.
 */
package app.hilt.fragment;

public final class FeatureToggleAlt {
    public static boolean isEnabledAlt() {
        return true;
    }
}
