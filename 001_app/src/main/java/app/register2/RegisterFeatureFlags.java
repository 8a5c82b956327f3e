/*
 * isEnabled returns true unconditionally; nothing is read or stored.
 */
package app.register2;

public final class RegisterFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
