/*
 * Holds one class name string in a mutable public static field; RouteTargetY0A holds the same
 * value.
 */
package app.main;

public final class RouteTargetY0B {
    public static String className = "o4.y0";
}
