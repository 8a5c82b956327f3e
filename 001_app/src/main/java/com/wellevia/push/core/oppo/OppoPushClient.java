/*
 * Adapts the Heytap push SDK to BasePushClient. isSupported initialises the SDK before asking
 * whether the device supports push. register gives the SDK a callback that passes the registration
 * id, or an empty string, to OppoTokenHandler, then requests notification permission. The app id
 * and secret come from the OPPO config of CoreInfoManager's ChannelInfoProvider, and enablePush
 * reports success at once.
 */
package com.wellevia.push.core.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.wellevia.push.client.BasePushClient;
import com.wellevia.push.client.ChannelInfoProvider;
import com.wellevia.push.client.PushResultCallback;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.utils.NotificationUtils;
import com.wellevia.push.utils.PushLog;

public class OppoPushClient extends BasePushClient {

    @Override
    public boolean isSupported(Context context) {
        // init runs with the PushLog debug flag on every support check, before isSupportPush is
        // asked.
        HeytapPushManager.init(context, PushLog.isDebug());
        boolean support = HeytapPushManager.isSupportPush(context);
        PushLog.log("oppo 是否支持该设备： " + support);
        return support;
    }

    @Override
    public boolean register(final Context context, String appId, String appSecret) {
        // Only onRegister and onError act; the other callbacks are left empty.
        ICallBackResultService mPushCallback = new ICallBackResultService() {
            @Override
            public void onUnRegister(int responseCode, String message, String extra) {

            }

            @Override
            public void onRegister(int responseCode, String registerID, String packageName, String userExtraData) {
                // The registration id is passed on only when notifications are enabled and
                // responseCode is 0. Otherwise OppoTokenHandler receives an empty string, so a
                // failed or notification-disabled registration still produces a result.
                if (NotificationUtils.isNotificationEnabled(context) && responseCode == 0) {
                    OppoTokenHandler.getInstance().handleToken(context, registerID);
                    PushLog.log("oppo 注册成功 token-> " + registerID);
                } else {
                    OppoTokenHandler.getInstance().handleToken(context, "");
                }
            }

            @Override
            public void onGetPushStatus(final int status, int netStatus) {

            }

            @Override
            public void onSetPushTime(int i, String s) {

            }

            @Override
            public void onGetNotificationStatus(final int status, int i1) {

            }

            @Override
            public void onError(int i, String s, String s1, String s2) {
                // Errors are only logged, and nothing is passed to OppoTokenHandler from here.
                PushLog.log("oppo 注册失败 code:" + i + " msg: " + s);
            }
        };
        // Registration starts without any check of appId or appSecret, and register returns true
        // straight after; the outcome arrives later through the callback.
        HeytapPushManager.register(context.getApplicationContext(), appId, appSecret, mPushCallback);
        HeytapPushManager.requestNotificationPermission();
        return true;
    }

    @Override
    public String getAppSecret() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        return channelInfoProvider != null && channelInfoProvider.getOppoClientConfig() != null ? channelInfoProvider.getOppoClientConfig().getAppSecret() : null;
    }

    @Override
    public String getAppId() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        return channelInfoProvider != null && channelInfoProvider.getOppoClientConfig() != null ? channelInfoProvider.getOppoClientConfig().getAppId() : null;
    }

    @Override
    public void enablePush(Context context, PushResultCallback callback) {
        // No SDK call is made, and the callback, which must not be null, is invoked immediately.
        callback.onSuccess();
    }

    @Override
    public int getPlatformCode() {
        return 4;
    }
}
