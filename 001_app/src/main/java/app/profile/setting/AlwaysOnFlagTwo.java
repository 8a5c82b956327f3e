/*
 * isEnabled returns true unconditionally, so every check on it passes.
 */
package app.profile.setting;

public final class AlwaysOnFlagTwo {
    public static boolean isEnabled() {
        return true;
    }
}
