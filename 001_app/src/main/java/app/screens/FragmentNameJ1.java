/*
 * Holds one class-name string in a public, non-final static field.
 */
package app.screens;

public final class FragmentNameJ1 {
    public static String className = "f5.j1";
}
