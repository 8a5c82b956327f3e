/*
 * Holds one style resource id in a mutable static int.
 */
package app.resources;

public final class CityRegisterStyleIds {
    public static int cityRegisterStyleResourceId = 2132017718;
}
