/*
 * Holds the same class-name string as FragmentNameP, in a mutable static.
 */
package app.screens;

public final class FragmentNameP2 {
    public static String className = "f5.p0";
}
