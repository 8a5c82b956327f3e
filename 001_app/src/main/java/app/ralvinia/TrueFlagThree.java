/*
 * isEnabled is a constant check that yields true every time.
 */
package app.ralvinia;

public final class TrueFlagThree {
    public static boolean isEnabled() {
        return true;
    }
}
