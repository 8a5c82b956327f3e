/*
 * Holds one class name string in a mutable public static field; RouteTargetB0A holds the same
 * value.
 */
package app.main;

public final class RouteTargetB0B {
    public static String className = "o4.b0";
}
