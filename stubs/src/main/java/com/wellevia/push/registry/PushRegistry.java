/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * registry of the register-result listener, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.registry;

import android.content.Context;

public final class PushRegistry {
    public interface RegisterResultListener {
        void onRegisterResult(Context context, int errorCode, String regId);
    }

    private static RegisterResultListener registerResultListener;

    private PushRegistry() {
    }

    public static void setRegisterResultListener(RegisterResultListener listener) {
        registerResultListener = listener;
    }

    public static void dispatchRegisterResult(Context context, int errorCode, String regId) {
        if (registerResultListener != null) {
            registerResultListener.onRegisterResult(context, errorCode, regId);
        }
    }
}
