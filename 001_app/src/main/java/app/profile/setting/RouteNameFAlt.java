/*
 * Holds a public mutable static route string equal to RouteNameF's.
 */
package app.profile.setting;

public final class RouteNameFAlt {
    public static String routeName = "v5.f";
}
