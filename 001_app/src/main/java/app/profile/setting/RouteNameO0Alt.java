/*
 * Holds a public mutable static route string, same value as RouteNameO0.
 */
package app.profile.setting;

public final class RouteNameO0Alt {
    public static String routeName = "v5.o0";
}
