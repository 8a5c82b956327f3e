/*
 * Holds one public, non-final static string naming a class.
 */
package app.appeal;

public final class ClassNameLookupI {
    public static String className = "n5.v";
}
