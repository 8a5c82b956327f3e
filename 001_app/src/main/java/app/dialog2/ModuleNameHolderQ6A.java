/*
 * Holds a dotted name string in a public, non-final static field, the same text as
 * ModuleNameHolderQ6B.
 */
package app.dialog2;

public final class ModuleNameHolderQ6A {
    public static String className = "y4.q6";
}
