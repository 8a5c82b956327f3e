/*
 * Holds a public mutable static route string, same value as RouteNameOAlt.
 */
package app.profile.setting;

public final class RouteNameO {
    public static String routeName = "v5.o";
}
