/*
 * Reports a feature switch that is hard-wired on: isEnabled() always returns true.
 */
package app.profile.setting;

public final class AlwaysTrueFlag {
    public static boolean isEnabled() {
        return true;
    }
}
