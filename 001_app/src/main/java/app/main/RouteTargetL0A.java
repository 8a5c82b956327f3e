/*
 * Holds one class name string in a mutable public static field; RouteTargetL0B holds the same
 * value.
 */
package app.main;

public final class RouteTargetL0A {
    public static String className = "o4.l0";
}
