/*
 * Holds a reassignable static class-name string, initially equal to FeedNameHolderB's.
 */
package app.feed;

public final class FeedNameHolderA {
    public static String className = "z4.s0";
}
