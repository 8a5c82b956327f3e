/*
 * Holds one class-name string in a public, non-final static field.
 */
package app.screens;

public final class SearchFragmentNameC1 {
    public static String className = "com.dordenix.garvelor.ui.feed.search.c";
}
