/*
 * Holds one public, non-final static string, starting equal to ClassNameHolderA's value.
 */
package app.ralvinia;

public final class ClassNameHolderB {
    public static String name = "c5.l";
}
