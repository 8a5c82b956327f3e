/*
 * Holds one public, non-final static string whose starting value equals ClassNameHolderF's.
 */
package app.ralvinia;

public final class ClassNameHolderE {
    public static String name = "c5.u0";
}
