/*
 * Stand-in for Huawei push (HMS), a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call. The token is kept on the device.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;
import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        android.content.SharedPreferences prefs = context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE);
        String token = prefs.getString(appId, null);
        if (token == null) {
            token = "hms-" + UUID.randomUUID();
            prefs.edit().putString(appId, token).apply();
        }
        return token;
    }
}
