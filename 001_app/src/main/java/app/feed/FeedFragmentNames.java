/*
 * Holds one public, reassignable static string with a fixed class-name value.
 */
package app.feed;

public final class FeedFragmentNames {
    public static String name = "com.dordenix.garvelor.ui.feed.c";
}
