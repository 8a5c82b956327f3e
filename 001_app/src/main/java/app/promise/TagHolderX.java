/*
 * Holds a single public static string tag that is mutable from anywhere.
 */
package app.promise;

public final class TagHolderX {
    public static String tag = "u5.x";
}
