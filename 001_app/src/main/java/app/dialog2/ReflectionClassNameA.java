/*
 * Stores a class name string in a public, mutable static field.
 */
package app.dialog2;

public final class ReflectionClassNameA {
    public static String className = "y4.y1";
}
