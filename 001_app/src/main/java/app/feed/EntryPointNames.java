/*
 * Holds one public, reassignable static string with a fixed class-name value.
 */
package app.feed;

public final class EntryPointNames {
    public static String name = "z4.d";
}
