/*
 * Keeps one public static String that callers can read or overwrite.
 */
package app.dialog2;

public final class GraphClassNames {
    public static String className = "y4.g";
}
