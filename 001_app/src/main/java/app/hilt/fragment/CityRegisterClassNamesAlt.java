/*
 * Holds the same class name string as CityRegisterClassNames.
 */
package app.hilt.fragment;

public final class CityRegisterClassNamesAlt {
    public static String registerFragmentClassNameAlt = "com.dordenix.garvelor.ui.register.city.b";
}
