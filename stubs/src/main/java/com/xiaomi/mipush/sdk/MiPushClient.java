/*
 * Stand-in for Xiaomi push (mipush), a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call.
 * Registration answers at once with a registration id kept on the device, handed to the one-push
 * SDK's register result as the SDK's Xiaomi receiver does.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import com.wellevia.push.message.PushMessage;
import com.wellevia.push.message.PushMessageSender;
import java.util.UUID;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID();
            prefs.edit().putString("regId", regId).apply();
        }
        PushMessageSender.send(context, new PushMessage.Builder().setStatus(200).setCode(2021).setMessage(regId).build());
    }

    public static void enablePush(Context context) {
    }
}
