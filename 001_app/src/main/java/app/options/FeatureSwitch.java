/*
 * Feature flag that is fixed on: isEnabled always returns true.
 */
package app.options;

public final class FeatureSwitch {

    public static boolean isEnabled() {
        return true;
    }
}
