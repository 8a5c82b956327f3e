/*
 * Feature gate whose isEnabled check unconditionally returns true.
 */
package app.ui.register;

public final class FeatureGatePhoto {
    public static boolean isEnabled() {
        return true;
    }
}
