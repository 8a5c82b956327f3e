/*
 * Reports a flag that is fixed at true; isEnabled never returns false.
 */
package app.contact.messagetab;

public final class AnalyticsEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
