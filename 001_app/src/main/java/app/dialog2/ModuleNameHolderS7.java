/*
 * Holds a dotted name string in a public static field that is not final.
 */
package app.dialog2;

public final class ModuleNameHolderS7 {
    public static String className = "y4.s7";
}
