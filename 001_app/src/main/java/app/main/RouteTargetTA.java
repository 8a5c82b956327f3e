/*
 * Holds one class name string in a mutable public static field; RouteTargetTB holds the same
 * value.
 */
package app.main;

public final class RouteTargetTA {
    public static String className = "o4.t";
}
