/*
 * Holds one class name string in a mutable public static field; RouteTargetY0B holds the same
 * value.
 */
package app.main;

public final class RouteTargetY0A {
    public static String className = "o4.y0";
}
