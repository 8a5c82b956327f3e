/*
 * Holds the same class name string as CityRegisterDetailClassNames.
 */
package app.hilt.fragment;

public final class CityRegisterDetailClassNamesAlt {
    public static String detailFragmentClassNameAlt = "com.dordenix.garvelor.ui.register.city.d";
}
