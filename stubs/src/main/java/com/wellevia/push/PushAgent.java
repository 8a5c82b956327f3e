package com.wellevia.push;

import android.content.Context;

import com.wellevia.push.bean.WPPushPlatformConfigBuilder;
import com.wellevia.push.client.ProxyPushClient;
import com.wellevia.push.utils.PushLog;

/**
 * Stand-in for the entry of the one-push aggregator SDK (com.wellevia.push), a device push
 * service that no registry serves. It hands each call to the SDK's own client (ProxyPushClient,
 * in the app): starting registers through the device's vendor channel (stand-ins too) and reports
 * the token to the push server; binding and unbinding a user go to that server. Messages come
 * from the app's own push receivers, not from here.
 */
public final class PushAgent {

    private static IPushCallBack.OnReceiverMsgListener receiverMsgListener;

    private PushAgent() {
    }

    public static void setLogEnable(boolean enable) {
        PushLog.setDebug(enable);
    }

    public static void initPushSDK(Context context, String oneKey, String oneSecret, WPPushPlatformConfigBuilder platformConfig) {
        ProxyPushClient.getInstance().initialize(context, oneKey, oneSecret, platformConfig);
    }

    public static void startUpdatePushData(IPushCallBack.OnStartCallBack callBack) {
        ProxyPushClient.getInstance().startPush(callBack);
    }

    public static void registerReceiverMsgListener(IPushCallBack.OnReceiverMsgListener listener) {
        receiverMsgListener = listener;
    }

    public static void setUserId(String userIdentity, String bizCode, String extra, IPushCallBack.OnPushCallBack callBack) {
        ProxyPushClient.getInstance().bindUser(userIdentity, bizCode, extra, callBack);
    }

    public static void unbindUserId(IPushCallBack.OnPushValueCallBack<Boolean> callBack) {
        ProxyPushClient.getInstance().unregisterPush(callBack);
    }
}
