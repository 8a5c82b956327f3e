/*
 * Holds a reassignable static class-name string, initially equal to FeedNameHolderC's.
 */
package app.feed;

public final class FeedNameHolderD {
    public static String className = "z4.w";
}
