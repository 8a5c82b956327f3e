/*
 * Holds a public mutable static route string equal to RouteNameP2's.
 */
package app.profile.setting;

public final class RouteNameP2Alt {
    public static String routeName = "v5.p2";
}
