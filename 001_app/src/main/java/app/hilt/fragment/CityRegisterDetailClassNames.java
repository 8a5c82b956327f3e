/*
 * Holds one fully qualified class name in a mutable static field.
 */
package app.hilt.fragment;

public final class CityRegisterDetailClassNames {
    public static String detailFragmentClassName = "com.dordenix.garvelor.ui.register.city.d";
}
