/*
 * Holds one fully qualified class name in a mutable static field.
 */
package app.hilt.fragment;

public final class CityRegisterClassNames {
    public static String registerFragmentClassName = "com.dordenix.garvelor.ui.register.city.b";
}
