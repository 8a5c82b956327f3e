/*
 * Static flag check that returns true unconditionally, the same as DefaultEnabledFlag.
 */
package app.moments.injection;

public final class TrueFlag {
    public static boolean isEnabled() {
        return true;
    }
}
