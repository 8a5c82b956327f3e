/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * device-id answer of registerPush, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.client;

import android.content.Context;
import com.wellevia.push.IPushCallBack;
import com.wellevia.push.utils.DeviceIdProvider;

/** Once the device id is known, the registration is answered. */
class RegisterDeviceIdCallback implements DeviceIdProvider.DeviceIdCallback {
    private final IPushCallBack.OnPushCallBack callback;

    RegisterDeviceIdCallback(DefaultPushClient client, Context context, String oneKey, IPushCallBack.OnPushCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onDeviceId(String deviceId) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
