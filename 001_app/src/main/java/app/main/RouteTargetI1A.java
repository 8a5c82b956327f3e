/*
 * Holds one class name string in a mutable public static field; RouteTargetI1B holds the same
 * value.
 */
package app.main;

public final class RouteTargetI1A {
    public static String className = "o4.i1";
}
