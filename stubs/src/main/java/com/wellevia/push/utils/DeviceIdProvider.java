/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * device id (a random id kept on the device) and device facts, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import java.util.UUID;

public final class DeviceIdProvider {
    public interface DeviceIdCallback {
        void onDeviceId(String deviceId);
    }

    private DeviceIdProvider() {
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("wpush_device", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static void requestDeviceId(Context context, DeviceIdCallback callback) {
        callback.onDeviceId(getDeviceId(context));
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
