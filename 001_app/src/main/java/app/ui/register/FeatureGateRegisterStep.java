/*
 * Feature gate whose isEnabled check unconditionally returns true.
 */
package app.ui.register;

public final class FeatureGateRegisterStep {
    public static boolean isEnabled() {
        return true;
    }
}
