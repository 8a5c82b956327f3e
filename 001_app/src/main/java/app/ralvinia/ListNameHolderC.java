/*
 * Holds one public, non-final static string; ListNameHolderD starts with the identical value.
 */
package app.ralvinia;

public final class ListNameHolderC {
    public static String name = "c5.l1";
}
