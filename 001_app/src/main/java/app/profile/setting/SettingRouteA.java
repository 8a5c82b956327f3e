/*
 * Holds a public mutable static route string, same value as SettingRouteAAlt.
 */
package app.profile.setting;

public final class SettingRouteA {
    public static String routeName = "com.dordenix.garvelor.ui.profile.setting.a";
}
