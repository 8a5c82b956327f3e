/*
 * Provides a static isEnabled rule that returns true regardless of state.
 */
package app.dialog2;

public final class AlwaysEnabledRule {
    public static boolean isEnabled() {
        return true;
    }
}
