/*
 * Stores one class name string as a reassignable public static.
 */
package app.dialog2;

public final class ServiceClassNameB {
    public static String className = "y4.z7";
}
