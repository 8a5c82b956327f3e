/*
 * Holds one class-name string in a public, non-final static field.
 */
package app.screens;

public final class SearchFragmentNameD {
    public static String className = "com.dordenix.garvelor.ui.feed.search.e";
}
