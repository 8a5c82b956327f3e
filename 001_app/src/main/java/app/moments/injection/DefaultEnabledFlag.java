/*
 * Static flag check that returns true unconditionally, the same as TrueFlag.
 */
package app.moments.injection;

public final class DefaultEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
