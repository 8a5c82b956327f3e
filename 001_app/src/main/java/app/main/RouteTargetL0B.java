/*
 * Holds one class name string in a mutable public static field; RouteTargetL0A holds the same
 * value.
 */
package app.main;

public final class RouteTargetL0B {
    public static String className = "o4.l0";
}
