/*
 * Holds a public mutable static route string equal to SettingRouteI's.
 */
package app.profile.setting;

public final class SettingRouteIAlt {
    public static String routeName = "com.dordenix.garvelor.ui.profile.setting.i";
}
