/*
 * Holds one public static routeName string; not final, so any code may reassign it.
 */
package app.profile.edit;

public final class RouteConstantsFourteen {
    public static String routeName = "o5.j0";
}
