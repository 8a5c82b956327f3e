/*
 * Holds one public, non-final static dotted string; ListNameHolderB starts with the same value.
 */
package app.ralvinia;

public final class ListNameHolderA {
    public static String name = "com.dordenix.garvelor.ui.feed.list.b";
}
