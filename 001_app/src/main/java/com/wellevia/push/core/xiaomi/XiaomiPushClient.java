/*
 * Adapts the Xiaomi MiPush SDK to BasePushClient. Any non-null context counts as supported, and
 * registration starts with the Xiaomi app id and secret taken from CoreInfoManager's
 * ChannelInfoProvider. Enabling push calls MiPushClient.enablePush before reporting success.
 */
package com.wellevia.push.core.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.push.client.BasePushClient;
import com.wellevia.push.client.ChannelInfoProvider;
import com.wellevia.push.client.PushResultCallback;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.utils.PushLog;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米设备相关操作
 */
public class XiaomiPushClient extends BasePushClient {

    @Override
    public boolean isSupported(Context context) {
        // There is no device or ROM check here; only a null context is rejected.
        if (context == null) {
            PushLog.log("context is null ");
            return false;
        }
        PushLog.log("XiaomiPushClient isSupport " + true);
        return true;
    }

    @Override
    public boolean register(Context context, String appId, String appSecret) {
        // Registration starts only when context, appId and appSecret are all present. True means
        // the request was sent, and the token comes back outside this class.
        if (context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
            MiPushClient.registerPush(context, appId, appSecret);
            return true;
        }
        return false;
    }

    @Override
    public String getAppSecret() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        return channelInfoProvider != null && channelInfoProvider.getXiaoMiClientConfig() != null ? channelInfoProvider.getXiaoMiClientConfig().getAppSecret() : null;
    }

    @Override
    public String getAppId() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        return channelInfoProvider != null && channelInfoProvider.getXiaoMiClientConfig() != null ? channelInfoProvider.getXiaoMiClientConfig().getAppId() : null;
    }


    @Override
    public void enablePush(Context context, PushResultCallback callback) {
        // Success is reported straight after the enablePush call without waiting for any result,
        // and the callback must not be null.
        MiPushClient.enablePush(context);
        callback.onSuccess();
    }

    @Override
    public int getPlatformCode() {
        // Constant code 2 that TokenReportStep reads and DeviceIdHandler sends with the token.
        return 2;
    }

}
