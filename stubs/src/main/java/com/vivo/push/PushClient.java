/*
 * Stand-in for Vivo push, a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call. Registration answers at once with a registration id kept on the device.
 */
package com.vivo.push;

import android.content.Context;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import java.util.UUID;

public class PushClient {
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public boolean isSupport() {
        return true;
    }

    public void initialize(PushConfig config) throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public void getRegId(IPushQueryActionListener listener) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("vivo_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = "vivo-" + UUID.randomUUID();
            prefs.edit().putString("regId", regId).apply();
        }
        listener.onSuccess(regId);
    }
}
