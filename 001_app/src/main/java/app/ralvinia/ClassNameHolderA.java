/*
 * Holds one public, non-final static string; ClassNameHolderB starts with the identical value.
 */
package app.ralvinia;

public final class ClassNameHolderA {
    public static String name = "c5.l";
}
