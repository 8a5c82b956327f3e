/*
 * Holds one static isEnabled method, which unconditionally returns true to callers.
 */
package app.dialog2;

public final class AlwaysEnabledD {
    public static boolean isEnabled() {
        return true;
    }
}
