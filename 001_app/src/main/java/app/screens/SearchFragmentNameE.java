/*
 * Holds the same class-name string as SearchFragmentNameD, in a mutable static.
 */
package app.screens;

public final class SearchFragmentNameE {
    public static String className = "com.dordenix.garvelor.ui.feed.search.e";
}
