/*
 * Holds the same class-name string as FragmentNameJ1, in a mutable static.
 */
package app.screens;

public final class FragmentNameJ1Alt {
    public static String className = "f5.j1";
}
