/*
 * isEnabled always returns true, so the flag never reads off.
 */
package app.profile.setting;

public final class AlwaysOnFlagThree {
    public static boolean isEnabled() {
        return true;
    }
}
