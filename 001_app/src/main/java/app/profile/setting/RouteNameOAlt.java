/*
 * Holds a public mutable static route string equal to RouteNameO's.
 */
package app.profile.setting;

public final class RouteNameOAlt {
    public static String routeName = "v5.o";
}
