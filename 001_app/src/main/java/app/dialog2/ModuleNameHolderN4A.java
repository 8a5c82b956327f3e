/*
 * Holds a dotted name string in a public, non-final static field, the same text as
 * ModuleNameHolderN4B.
 */
package app.dialog2;

public final class ModuleNameHolderN4A {
    public static String className = "y4.n4";
}
