/*
 * isEnabled returns true unconditionally; nothing is read or stored.
 */
package app.feed;

public final class FeedFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
