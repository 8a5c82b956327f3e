package com.wellevia.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.wellevia.push.bean.WPPushPlatformConfigBuilder;

import java.util.UUID;

/**
 * Stand-in for the entry of the one-push aggregator SDK (com.wellevia.push), a device push
 * service that no registry serves. Registration always succeeds on the main thread with a device
 * id and token kept on this device; binding and unbinding a user succeed; messages come from the
 * app's own push receivers, not from here.
 */
public final class PushAgent {

    private static final String PREFS = "wellevia_push_standin";

    private static Context context;
    private static IPushCallBack.OnReceiverMsgListener receiverMsgListener;

    private PushAgent() {
    }

    public static void setLogEnable(boolean enable) {
    }

    public static void initPushSDK(Context context, String oneKey, String oneSecret, WPPushPlatformConfigBuilder platformConfig) {
        PushAgent.context = context.getApplicationContext();
    }

    public static void startUpdatePushData(final IPushCallBack.OnStartCallBack callBack) {
        final Context ctx = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ctx == null) {
                    callBack.onFail(4, "please init PushSDK first");
                    return;
                }
                SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String deviceId = prefs.getString("deviceId", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    prefs.edit().putString("deviceId", deviceId).apply();
                }
                callBack.onSuccess(deviceId, "token-" + deviceId);
            }
        });
    }

    public static void registerReceiverMsgListener(IPushCallBack.OnReceiverMsgListener listener) {
        receiverMsgListener = listener;
    }

    public static void setUserId(String userIdentity, String bizCode, String extra, IPushCallBack.OnPushCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public static void unbindUserId(IPushCallBack.OnPushValueCallBack<Boolean> callBack) {
        if (callBack != null) {
            callBack.onSuccess(true);
        }
    }
}
