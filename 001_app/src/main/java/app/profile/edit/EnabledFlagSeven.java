/*
 * Offers a static isEnabled check that returns true on every call.
 */
package app.profile.edit;

public final class EnabledFlagSeven {
    public static boolean isEnabled() {
        return true;
    }
}
