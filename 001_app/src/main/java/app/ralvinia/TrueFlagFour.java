/*
 * isEnabled reads no state and always returns true.
 */
package app.ralvinia;

public final class TrueFlagFour {
    public static boolean isEnabled() {
        return true;
    }
}
