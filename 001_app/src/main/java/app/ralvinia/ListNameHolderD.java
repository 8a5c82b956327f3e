/*
 * Holds one public static string, reassignable from anywhere, equal at load to ListNameHolderC's.
 */
package app.ralvinia;

public final class ListNameHolderD {
    public static String name = "c5.l1";
}
