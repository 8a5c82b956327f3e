/*
 * Holds one class name string in a mutable public static field; RouteTargetB0B holds the same
 * value.
 */
package app.main;

public final class RouteTargetB0A {
    public static String className = "o4.b0";
}
