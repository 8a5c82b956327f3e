/*
 * A static isEnabled check that returns true on every call.
 */
package app.dialog2;

public final class AlwaysEnabledA {
    public static boolean isEnabled() {
        return true;
    }
}
