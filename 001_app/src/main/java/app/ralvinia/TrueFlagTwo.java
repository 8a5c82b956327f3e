/*
 * isEnabled has no inputs or fields and always answers true.
 */
package app.ralvinia;

public final class TrueFlagTwo {
    public static boolean isEnabled() {
        return true;
    }
}
