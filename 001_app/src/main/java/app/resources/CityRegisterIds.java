/*
 * Holds one resource id in a mutable static int.
 */
package app.resources;

public final class CityRegisterIds {
    public static int cityListResourceId = 2131363108;
}
