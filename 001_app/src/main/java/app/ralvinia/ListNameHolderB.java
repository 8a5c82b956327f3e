/*
 * Holds one public, non-final static string equal at load to ListNameHolderA's.
 */
package app.ralvinia;

public final class ListNameHolderB {
    public static String name = "com.dordenix.garvelor.ui.feed.list.b";
}
