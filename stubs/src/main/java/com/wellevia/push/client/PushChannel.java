/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * vendor channel type, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.client;

import android.content.Context;

public interface PushChannel {
    boolean isSupported(Context context);

    boolean register(Context context, String appId, String appSecret);

    String getAppSecret();

    String getAppId();

    void enablePush(Context context, PushResultCallback callback);

    int getPlatformCode();
}
