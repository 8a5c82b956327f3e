/*
 * Holds one public, non-final static string tag that callers can overwrite.
 */
package app.promise;

public final class TagHolderC {
    public static String tag = "u5.b";
}
