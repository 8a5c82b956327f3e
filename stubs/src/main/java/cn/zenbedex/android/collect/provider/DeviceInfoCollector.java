/*
 * Package-private static readers of device information that do nothing: every method ignores its
 * arguments and returns an empty string, false or 0, without touching the context, the managers or
 * any system service.
 */
package cn.zenbedex.android.collect.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

import cn.zenbedex.android.devicebind.ResultCallback;

/**
 * Stand-in for the device SDK's native collector (cn.zenbedex; its native helper library is not
 * to be had): every piece of device information reads as empty, no flag is set, the location
 * status is 0.
 */
final class DeviceInfoCollector {

    private DeviceInfoCollector() {
    }

    static Object collectEmpty() { return ""; }
    static Object get(ResultCallback callback) { return ""; }
    static Object getCameraInfo() { return ""; }
    static Object getNetworkInfo() { return ""; }
    static Object getProcessInfo() { return ""; }
    static Object getRuntimeInfo() { return ""; }
    static Object getSensorInfo() { return ""; }
    static Object getSettings() { return ""; }
    static Object getSystemInfo() { return ""; }
    static Object getConfig() { return ""; }
    static Boolean getDisplayFlag() { return false; }
    static Boolean isSettingEnabled(Context context) { return false; }
    static Integer getLocationStatus(Context context, LocationManager locationManager) { return 0; }
    static Object collectAttributes(Context context) { return ""; }
    static Object collectContextId(Context context) { return ""; }
    static Object collectNetwork(Context context) { return ""; }
    static Object collectSettings(Context context) { return ""; }
    static Object collectStringValue(Context context) { return ""; }
    static Object getBatteryInfo(Context context) { return ""; }
    static Object getContextDetails(Context context) { return ""; }
    static Object getContextInfo(Context context) { return ""; }
    static Object getStorageInfo(Context context) { return ""; }
    static Object getWifiInfo(Context context) { return ""; }
    static Object getTelephonyInfo(Context context) { return ""; }
    static Object getProcessList(Context context, ActivityManager manager) { return ""; }
    static Object getWifiInfo(Context context, WifiManager wifiManager) { return ""; }
    static Object getActivityInfo(Context context, ActivityManager manager) { return ""; }
    static Object getSensorInfo(Context context, SensorManager sensorManager, WindowManager windowManager) { return ""; }
}
