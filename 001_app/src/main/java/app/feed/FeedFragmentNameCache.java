/*
 * Holds a reassignable static fragment class-name string, identical to FeedFragmentNameHolder's.
 */
package app.feed;

public final class FeedFragmentNameCache {
    public static String fragmentClassName = "com.dordenix.garvelor.ui.feed.e";
}
