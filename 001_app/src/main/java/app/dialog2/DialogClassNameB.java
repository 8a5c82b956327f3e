/*
 * Exposes one class name string in a public, non-final static field.
 */
package app.dialog2;

public final class DialogClassNameB {
    public static String className = "com.dordenix.garvelor.ui.dialog.j";
}
