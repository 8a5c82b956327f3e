/*
 * Returns true from isEnabled unconditionally, with no state or input.
 */
package app.ralvinia;

public final class TrueFlagOne {
    public static boolean isEnabled() {
        return true;
    }
}
