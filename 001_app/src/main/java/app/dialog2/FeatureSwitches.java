/*
 * Static isEnabled check that returns true every time and reads no state.
 */
package app.dialog2;

public final class FeatureSwitches {

    public static boolean isEnabled() {
        return true;
    }
}
