/*
 * Reports a flag fixed at true, with no input and no state.
 */
package app.contact.messagetab;

public final class CacheEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
