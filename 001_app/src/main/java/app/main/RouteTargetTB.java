/*
 * Holds one class name string in a mutable public static field; RouteTargetTA holds the same
 * value.
 */
package app.main;

public final class RouteTargetTB {
    public static String className = "o4.t";
}
