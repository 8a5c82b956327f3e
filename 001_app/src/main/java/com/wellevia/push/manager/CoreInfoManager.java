/*
 * Holds the push client's process-wide state in one lazily created instance: app credentials,
 * device details, the push token and its save time, the channel provider, a context and a
 * registration flag. App info, device info, token and token time are cached in fields and loaded
 * from PushPreferenceStore on first use; user id, platform, token-init category and the push
 * switch are read from the store on every call. setAppInfo, setDeviceInfo and setToken update both
 * the field and the store, while the one-app id and key, the provider and the registration flag
 * live only in memory and start empty in each process. getDeviceId() and getToken() read storage
 * only after setContext has supplied a context.
 */
package com.wellevia.push.manager;

import android.content.Context;

import com.wellevia.push.bean.AppInfo;
import com.wellevia.push.bean.DeviceInfo;
import com.wellevia.push.bean.WPPushPlatformConfigBuilder;
import com.wellevia.push.bean.WPPushStatus;
import com.wellevia.push.client.ChannelInfoProvider;
import com.wellevia.push.utils.DeviceIdProvider;
import com.wellevia.push.utils.NotificationUtils;
import com.wellevia.push.utils.Proguard;
import com.wellevia.push.utils.PushLog;

@Proguard
public class CoreInfoManager {
    /**
     * Null until first loaded or set; once non-null, getAppInfo no longer reads storage.
     */
    protected AppInfo mAppInfo;
    ChannelInfoProvider provider;
    private String oneAppId;
    private String oneAppKey;
    /**
     * Volatile so that a context set on one thread is visible to getDeviceId() and getToken()
     * called on another.
     */
    private volatile Context context;
    private String mPushToken;
    /**
     * -1 means "not loaded yet"; getTokenTime keeps reading the store while the value is negative.
     */
    private long mPushTokenTime = -1;
    boolean hasRegister = false;
    private DeviceInfo mDeviceInfo;

    private CoreInfoManager() {
    }

    private static volatile CoreInfoManager mInstance;

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * volatile field stops other threads from seeing a half-built instance.
     */
    public static CoreInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (CoreInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new CoreInfoManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Returns null when nothing is cached and context is null. The store always returns an AppInfo
     * object, so after one load with a context the result stays cached even when its fields are
     * unset.
     */
    public AppInfo getAppInfo(Context context) {
        if (mAppInfo != null) {
            return mAppInfo;

        }
        if (context != null) {
            mAppInfo = PushPreferenceStore.getInstance().loadAppInfo(context);
        }
        return mAppInfo;

    }


    public ChannelInfoProvider getChannelInfoProvider() {
        return provider;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns "" until setContext has been called, and goes straight to DeviceIdProvider without
     * consulting mDeviceInfo.
     */
    public String getDeviceId() {
        if (context == null) {
            return "";
        }
        return DeviceIdProvider.getDeviceId(context);
    }

    /**
     * A null callback returns before anything is loaded. If device info is cached or stored, the
     * callback runs before this method returns; otherwise it runs when requestDeviceId answers.
     */
    public void getDeviceId(Context context, DeviceIdProvider.DeviceIdCallback callback) {
        if (callback == null) {
            return;
        }
        getDeviceInfo(context);
        if (null != mDeviceInfo) {
            callback.onDeviceId(mDeviceInfo.getDeviceId());
            return;
        }

        // No cached device info: request the id, then store it together with the device details
        DeviceIdProvider.requestDeviceId(context, new DeviceIdProvider.DeviceIdCallback() {
            @Override
            public void onDeviceId(String deviceId) {
                String deviceName = DeviceIdProvider.getDeviceName();
                String sysVersion = DeviceIdProvider.getSysVersion();
                String resolution = DeviceIdProvider.getResolution(context);
                PushLog.logDebug("deviceId = " + deviceId + "\tdeviceName=" + deviceName + "\tsysVersion" + sysVersion + "\tresolution=" + resolution);
                // Saving before forwarding means that if the caller's callback asks again, the
                // cached path answers.
                CoreInfoManager.this.setDeviceInfo(context, deviceId, deviceName, sysVersion, resolution);
                callback.onDeviceId(deviceId);
            }
        });
    }


    public DeviceInfo getDeviceInfo(Context context) {
        if (mDeviceInfo == null && context != null) {
            this.mDeviceInfo = PushPreferenceStore.getInstance().loadDeviceInfo(context);
        }
        return mDeviceInfo;
    }

    public String getOneAppId() {
        return oneAppId;
    }

    public String getOneAppKey() {
        return oneAppKey;
    }

    public String getPlatForm(Context context) {
        return PushPreferenceStore.getInstance().getSystemType(context);
    }


    /**
     * The app switch comes from storage and defaults to true; the system switch falls back to true
     * if the notification check throws.
     */
    public WPPushStatus getPushStatus(Context context) {
        WPPushStatus status = new WPPushStatus();

        status.setAppOpen(PushPreferenceStore.getInstance().isPushEnabled(context));
        try {
            status.setSysOpen(NotificationUtils.isNotificationEnabled(context));
        } catch (Exception e) {
            PushLog.logInfo("get sys notify open error ,default true");
            status.setSysOpen(true);
        }
        return status;
    }

    /**
     * Without a context it returns "" and caches nothing, so a call made after setContext still
     * loads the token. A stored empty token is cached as "" and is not reread.
     */
    public String getToken() {
        if (mPushToken == null) {
            if (context == null) {
                return "";
            }
            mPushToken = PushPreferenceStore.getInstance().getPushToken(context);
        }
        return mPushToken;
    }

    public String getToken(Context context) {
        if (mPushToken == null) {
            mPushToken = PushPreferenceStore.getInstance().getPushToken(context);
        }
        return mPushToken;
    }

    public String getTokenInited(Context context) {
        return PushPreferenceStore.getInstance().getTokenClientInited(context);
    }

    /**
     * With no token saved, the store returns -1, the field stays -1 and each call reads again.
     * After setToken saves at time T, the field holds T and storage is no longer read.
     */
    public long getTokenTime(Context context) {
        if (mPushTokenTime < 0) {
            mPushTokenTime = PushPreferenceStore.getInstance().getPushTokenTime(context);
        }
        return mPushTokenTime;
    }

    public String getUserId(Context context) {
        return PushPreferenceStore.getInstance().getUserId(context);
    }

    public boolean isHasRegister() {
        return hasRegister;
    }

    /**
     * The existing object is updated in place, so an AppInfo returned earlier reflects the new
     * values.
     */
    public void setAppInfo(Context context, String appClientId, String appClientSecret, String packageName) {
        if (mAppInfo == null) {
            mAppInfo = new AppInfo();
        }
        mAppInfo.setAppClientId(appClientId);
        mAppInfo.setAppClientSecret(appClientSecret);
        mAppInfo.setPackageName(packageName);
        PushPreferenceStore.getInstance().saveAppInfo(context, mAppInfo);
    }

    public void setAppPushStatus(Context context, boolean isOpen) {
        PushPreferenceStore.getInstance().savePushStatus(context, isOpen);
    }


    /**
     * Only the builder's config provider is kept; it is not persisted.
     */
    public void setChannelInfos(WPPushPlatformConfigBuilder builder) {
        this.provider = builder.getConfigProvider();

    }


    public void setDeviceInfo(Context context, String deviceId, String deviceName, String sysVersion, String resolution) {

        if (mDeviceInfo == null) {
            this.mDeviceInfo = new DeviceInfo();
        }
        this.mDeviceInfo.setDeviceId(deviceId);
        this.mDeviceInfo.setDeviceName(deviceName);
        this.mDeviceInfo.setSysVersion(sysVersion);
        this.mDeviceInfo.setResolution(resolution);
        PushPreferenceStore.getInstance().saveDeviceInfo(context, mDeviceInfo);
    }

    public void setHasRegister() {
        this.hasRegister = true;
    }

    public void setOneKey(String oneAppId, String oneAppKey) {
        this.oneAppKey = oneAppKey;
        this.oneAppId = oneAppId;
    }

    public void setPlatform(Context context, String platform) {
        PushPreferenceStore.getInstance().saveSystemType(context, platform);
    }

    /**
     * The stored timestamp returned by savePushToken is also kept in the field, so memory and
     * storage agree without a reread.
     */
    public void setToken(Context context, String token) {
        mPushToken = token;
        mPushTokenTime = PushPreferenceStore.getInstance().savePushToken(context, token);
    }

    public void setTokenInited(Context context, String category) {
        PushPreferenceStore.getInstance().saveTokenClientInited(context, category);
    }

    public void setUserId(Context context, String userId) {
        PushPreferenceStore.getInstance().saveUserId(context, userId);

    }


}
