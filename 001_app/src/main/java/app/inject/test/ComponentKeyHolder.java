/*
 * Holds a public, mutable static string key that is not interpreted here.
 */
package app.inject.test;

public final class ComponentKeyHolder {
    public static String key = "b6.i";
}
