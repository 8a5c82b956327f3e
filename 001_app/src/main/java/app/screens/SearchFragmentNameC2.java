/*
 * Holds the same class-name string as SearchFragmentNameC1, in a mutable static.
 */
package app.screens;

public final class SearchFragmentNameC2 {
    public static String className = "com.dordenix.garvelor.ui.feed.search.c";
}
