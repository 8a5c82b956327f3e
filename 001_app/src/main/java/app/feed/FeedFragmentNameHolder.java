/*
 * Holds a reassignable static fragment class-name string, initially equal to
 * FeedFragmentNameCache's.
 */
package app.feed;

public final class FeedFragmentNameHolder {
    public static String fragmentClassName = "com.dordenix.garvelor.ui.feed.e";
}
