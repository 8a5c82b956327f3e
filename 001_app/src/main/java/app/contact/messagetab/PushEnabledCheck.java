/*
 * Reports a flag fixed at true, so callers never see it disabled.
 */
package app.contact.messagetab;

public final class PushEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
