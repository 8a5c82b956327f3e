package app.contact.messagetab;

/**
 * Reports a flag that is fixed at true, with no input or state.
 */
public final class ScreenshotEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
