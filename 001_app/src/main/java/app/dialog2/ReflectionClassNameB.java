/*
 * Keeps one class name string in a non-final public static.
 */
package app.dialog2;

public final class ReflectionClassNameB {
    public static String className = "y4.y1";
}
