/*
 * Holds a fully qualified class name as a mutable public static string.
 */
package app.dialog2;

public final class DialogClassNameA {
    public static String className = "com.dordenix.garvelor.ui.dialog.j";
}
