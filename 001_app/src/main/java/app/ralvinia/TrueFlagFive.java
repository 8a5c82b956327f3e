/*
 * isEnabled takes no input and returns true on every call.
 */
package app.ralvinia;

public final class TrueFlagFive {
    public static boolean isEnabled() {
        return true;
    }
}
