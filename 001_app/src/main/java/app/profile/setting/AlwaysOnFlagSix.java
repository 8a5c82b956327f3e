/*
 * isEnabled returns true on every call, with no stored state.
 */
package app.profile.setting;

public final class AlwaysOnFlagSix {
    public static boolean isEnabled() {
        return true;
    }
}
