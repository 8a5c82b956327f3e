/*
 * Holds a class name string in a public, non-final static field.
 */
package app.dialog2;

public final class ServiceClassNameA {
    public static String className = "y4.z7";
}
