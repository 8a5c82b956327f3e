/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * API that its clients implement, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push;

import android.app.Activity;
import android.content.Context;
import com.wellevia.push.bean.PushNotDisturbInfo;
import com.wellevia.push.bean.WMPushTypeInfo;
import com.wellevia.push.bean.WPPushPlatformConfigBuilder;
import com.wellevia.push.bean.WPPushStatus;
import java.util.List;

public interface PushApi {
    void initialize(Context context, String oneKey, String oneSecret, WPPushPlatformConfigBuilder platformConfigBuilder);

    void fetchPushStatus(IPushCallBack.OnPushStatusChangedCallBack callback);

    void fetchPushTypes(IPushCallBack.OnPushValueCallBack<List<WMPushTypeInfo>> callBack);

    String getToken();

    void registerPush(Context context, String oneKey, String oneSecret, IPushCallBack.OnPushCallBack callback);

    String getDeviceId();

    void unregisterPush(IPushCallBack.OnPushValueCallBack<Boolean> callback);

    void requestNotificationPermission(Activity activity, IPushCallBack.OnPermissionResultCallback callback);

    void startPush(IPushCallBack.OnStartCallBack callback);

    void registerStatusListener(IPushCallBack.OnPushStatusChangedCallBack callback);

    WPPushStatus getPushStatus();

    void bindUser(String userIdentity, String bizCode, String extra, IPushCallBack.OnPushCallBack callback);

    void updatePushTypes(List<WMPushTypeInfo> pushTypes, IPushCallBack.OnPushCallBack callBack);

    void fetchNotDisturb(IPushCallBack.OnPushValueCallBack<PushNotDisturbInfo> callback);

    void setNotDisturb(PushNotDisturbInfo notDisturbInfo, IPushCallBack.OnPushCallBack callback);
}
