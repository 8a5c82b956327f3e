/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * check of a vendor channel before registering: a device the channel doesn't support fails with 3, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.utils;

import android.content.Context;
import com.wellevia.push.client.PushChannel;

public final class ClientChecker {
    public interface CheckCallback {
        void onPass(PushChannel client);

        void onFail(int errorCode, String errorMsg);
    }

    private static final ClientChecker INSTANCE = new ClientChecker();

    public static ClientChecker getInstance() {
        return INSTANCE;
    }

    public void check(Context context, PushChannel client, CheckCallback callback) {
        if (client.isSupported(context)) {
            callback.onPass(client);
        } else {
            callback.onFail(3, "device not supported by " + client.getClass().getSimpleName());
        }
    }
}
