/*
 * Holds one public, reassignable static string with a fixed class-name value.
 */
package app.feed;

public final class HomeEntryNames2 {
    public static String name = "z4.h0";
}
