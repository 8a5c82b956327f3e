/*
 * Holds one class name string in a mutable public static field; RouteTargetI1A holds the same
 * value.
 */
package app.main;

public final class RouteTargetI1B {
    public static String className = "o4.i1";
}
