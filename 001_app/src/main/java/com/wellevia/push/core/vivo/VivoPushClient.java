/*
 * Adapts the vivo push SDK to BasePushClient. register initialises the SDK with the privacy
 * statement accepted, then turns push on with a VivoStateListener, which asks for the registration
 * id once the reported state is 0. The app id and secret come from the vivo config of
 * CoreInfoManager's ChannelInfoProvider.
 */
package com.wellevia.push.core.vivo;

import android.content.Context;

import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.wellevia.push.client.BasePushClient;
import com.wellevia.push.client.ChannelInfoProvider;
import com.wellevia.push.client.PushResultCallback;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.utils.PushLog;

public class VivoPushClient extends BasePushClient {

    @Override
    public boolean isSupported(Context context) {
        boolean supported = PushClient.getInstance(context.getApplicationContext()).isSupport();
        PushLog.log("vivo 是否支持该设备： " + supported);
        return supported;
    }

    @Override
    public boolean register(Context context, String appId, String appSecret) {
        try {
            PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
            // If initialize throws VivoPushException, it is only logged, and turnOnPush below
            // still runs.
            PushClient.getInstance(context).initialize(config);
        } catch (VivoPushException e) {
            e.printStackTrace();
            PushLog.log("vivo initialize 异常了");
        }
        // register returns true whatever happens; the state change arrives later in
        // VivoStateListener.
        PushClient.getInstance(context).turnOnPush(new VivoStateListener(this, context));

        return true;
    }

    @Override
    public String getAppSecret() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        return channelInfoProvider != null && channelInfoProvider.getVivoClientConfig() != null ? channelInfoProvider.getVivoClientConfig().getAppSecret() : null;
    }

    @Override
    public String getAppId() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        return channelInfoProvider != null && channelInfoProvider.getVivoClientConfig() != null ? channelInfoProvider.getVivoClientConfig().getAppId() : null;
    }

    @Override
    public void enablePush(Context context, PushResultCallback callback) {
        // Reports success at once with no SDK call, and a null callback is allowed here.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public int getPlatformCode() {
        // Constant code 3 that TokenReportStep reads and DeviceIdHandler sends with the token.
        return 3;
    }

}
