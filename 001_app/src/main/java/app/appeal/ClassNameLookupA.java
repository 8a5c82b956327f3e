/*
 * Holds one public, non-final static string naming a class.
 */
package app.appeal;

public final class ClassNameLookupA {
    public static String className = "n5.b0";
}
