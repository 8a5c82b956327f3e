/*
 * Holds the same class-name string as FragmentNameJ, in a mutable static.
 */
package app.screens;

public final class FragmentNameJAlt {
    public static String className = "f5.j";
}
