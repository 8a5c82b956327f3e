/*
 * Exposes a single class name string through a mutable static field.
 */
package app.dialog2;

public final class ReflectionClassNameD {
    public static String className = "y4.a1";
}
