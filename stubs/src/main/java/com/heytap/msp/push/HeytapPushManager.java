/*
 * Stand-in for Oppo push (HeyTap), a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call. Registration answers at once with a registration id kept on the device.
 */
package com.heytap.msp.push;

import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;
import java.util.UUID;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("heytap_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = "oppo-" + UUID.randomUUID();
            prefs.edit().putString("regId", regId).apply();
        }
        callback.onRegister(0, regId, context.getPackageName(), null);
    }

    public static void requestNotificationPermission() {
    }
}
