/*
 * Holds a public mutable static route string equal to SettingRouteA's.
 */
package app.profile.setting;

public final class SettingRouteAAlt {
    public static String routeName = "com.dordenix.garvelor.ui.profile.setting.a";
}
