/*
 * Feature switch whose isEnabled method holds no state and always returns true.
 */
package app.promise;

public final class Toggles {
    public static boolean isEnabled() {
        return true;
    }
}
