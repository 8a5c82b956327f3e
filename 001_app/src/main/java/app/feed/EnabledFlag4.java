/*
 * Feature switch whose isEnabled always returns true and holds no state.
 */
package app.feed;

public final class EnabledFlag4 {
    public static boolean isEnabled() {
        return true;
    }
}
