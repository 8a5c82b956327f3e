/*
 * Persists push client settings in SharedPreferences across three files. One holds app data:
 * credentials, user id and the app push switch. One holds device data: the device fields and the
 * platform type. The third, "push_sp", holds the token, its save time and the token-init category.
 * Readers return defaults when a key is missing ("" for strings, true for the push switch, -1 for
 * the token time, null or an empty AppInfo for the grouped loads), and several methods log and
 * stop when the context is null. Writes go through apply, except savePushStatus, which uses
 * commit.
 */
package com.wellevia.push.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellevia.push.bean.AppInfo;
import com.wellevia.push.bean.DeviceInfo;
import com.wellevia.push.utils.PushLog;

/**
 * A single enum constant gives one instance that the JVM creates on class initialization, with no
 * locking needed.
 */
public enum PushPreferenceStore {
    INSTANCE;
    private static final String SP_NAME_APP_INFO = "push_preference_app_info";
    private static final String SP_KEY_APP_ID = "push_preference_app_id";
    private static final String SP_KEY_APP_KEY = "push_preference_app_key";
    private static final String SP_KEY_APP_PACKAGE_NAME = "push_preference_package_name";

    /**
     * Package-private, unlike the other names, so other classes in this package can open the same
     * file. The system type is stored here too, though it is not part of DeviceInfo.
     */
    static final String SP_NAME_DEVICE_INFO = "push_preference_device_info";
    private static final String SP_KEY_DEVICE_ID = "push_preference_device_id";
    private static final String SP_KEY_DEVICE_NAME = "push_preference_device_name";
    private static final String SP_KEY_SYS_VERSION = "push_preference_sys_version";
    private static final String SP_KEY_RESOLUTION = "push_preference_resolution";
    private static final String SP_KEY_SYSTEM_TYPE = "push_preference_system_type";
    private static final String SP_KEY_USER_ID = "push_preference_user_id";
    private static final String SP_KEY_PUSH_STATUS_APP = "preference_push_status_app";

    public static PushPreferenceStore getInstance() {
        return INSTANCE;
    }

    /**
     * The device id alone decides the outcome: if it is missing or empty, the method returns null
     * even when the other fields are stored. The context must be non-null.
     */
    public DeviceInfo loadDeviceInfo(final Context context) {

        SharedPreferences store = context.getApplicationContext().getSharedPreferences(SP_NAME_DEVICE_INFO, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(store.getString(SP_KEY_DEVICE_ID, null))) {
            DeviceInfo dInfo = new DeviceInfo();

            dInfo.setDeviceId(store.getString(SP_KEY_DEVICE_ID, null));
            dInfo.setDeviceName(store.getString(SP_KEY_DEVICE_NAME, null));
            dInfo.setSysVersion(store.getString(SP_KEY_SYS_VERSION, null));
            dInfo.setResolution(store.getString(SP_KEY_RESOLUTION, null));
            return dInfo;
        } else {
            return null;
        }
    }

    public String getSystemType(Context context) {
        if (context == null) {
            PushLog.logInfo("context = NULL");
            return null;
        }


        // Returns "" when no platform has been saved, but null when context is null.
        SharedPreferences store = context.getApplicationContext().getSharedPreferences(SP_NAME_DEVICE_INFO, Context.MODE_PRIVATE);
        return store.getString(SP_KEY_SYSTEM_TYPE, "");
    }

    /**
     * Defaults to true, so push counts as enabled until savePushStatus(false) has been stored.
     */
    public boolean isPushEnabled(Context context) {
        if (context == null) {
            PushLog.logInfo("context = NULL");
            return true;
        }

        SharedPreferences store = context.getApplicationContext().getSharedPreferences(SP_NAME_APP_INFO, Context.MODE_PRIVATE);
        return store.getBoolean(SP_KEY_PUSH_STATUS_APP, true);
    }

    /**
     * Uses the given context rather than the application context; it must be non-null. Returns ""
     * when no token is stored.
     */
    public String getPushToken(Context context) {
        SharedPreferences store = context.getSharedPreferences("push_sp", Context.MODE_PRIVATE);

        return store.getString("push_token", "");
    }

    public String getTokenClientInited(Context context) {
        SharedPreferences store = context.getSharedPreferences("push_sp", Context.MODE_PRIVATE);

        return store.getString("push_token_client_inited", "");
    }

    /**
     * Returns -1 when no time is stored, the same value CoreInfoManager uses to mean "not loaded".
     */
    public long getPushTokenTime(Context context) {
        SharedPreferences store = context.getSharedPreferences("push_sp", Context.MODE_PRIVATE);
        return store.getLong("push_token_set_time", -1);
    }

    public String getUserId(Context context) {
        if (context == null) {
            PushLog.logInfo("context = NULL");
            return "";
        }
        SharedPreferences store = context.getApplicationContext().getSharedPreferences(SP_NAME_APP_INFO, Context.MODE_PRIVATE);
        return store.getString(SP_KEY_USER_ID, "");
    }

    /**
     * No null check here: the context must be non-null.
     */
    public void saveSystemType(Context context, String systemType) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(SP_NAME_DEVICE_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(SP_KEY_SYSTEM_TYPE, systemType);
        editor.apply();

    }

    public void saveTokenClientInited(Context context, String category) {
        // The category is written asynchronously; getTokenClientInited returns "" until one is
        // saved.
        context.getSharedPreferences("push_sp", Context.MODE_PRIVATE).edit().putString("push_token_client_inited", category).apply();

    }

    public void saveUserId(Context context, String userId) {
        // The log runs before the null check, so the id is logged even when nothing gets saved.
        PushLog.logInfo("setUserId = " + userId);
        if (context == null) {
            PushLog.logInfo("context = NULL");
            return;
        }
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(SP_NAME_APP_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(SP_KEY_USER_ID, userId);
        editor.apply();

    }

    /**
     * info must be non-null. A null field passed to putString removes its key, so a null device id
     * makes loadDeviceInfo return null afterwards.
     */
    public void saveDeviceInfo(Context context, DeviceInfo info) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(SP_NAME_DEVICE_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(SP_KEY_DEVICE_ID, info.getDeviceId());
        editor.putString(SP_KEY_DEVICE_NAME, info.getDeviceName());
        editor.putString(SP_KEY_SYS_VERSION, info.getSysVersion());
        editor.putString(SP_KEY_RESOLUTION, info.getResolution());
        editor.apply();

    }

    /**
     * The time is taken once before the writes, so the returned value equals the stored one. For
     * example, a save at 1000 ms stores 1000 under the time key and returns 1000 to
     * CoreInfoManager.setToken.
     */
    public long savePushToken(Context context, String token) {

        long time = System.currentTimeMillis();
        context.getSharedPreferences("push_sp", Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
        context.getSharedPreferences("push_sp", Context.MODE_PRIVATE).edit().putLong("push_token_set_time", time).apply();

        return time;
    }

    public void saveAppInfo(Context context, AppInfo info) {

        // info.toString() runs before the context check, so info must be non-null even when
        // context is null.
        PushLog.logInfo("setAppInfo = " + info.toString());
        if (context == null) {
            PushLog.logInfo("context = NULL");
            return;
        }
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(SP_NAME_APP_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(SP_KEY_APP_ID, info.getAppClientId());
        editor.putString(SP_KEY_APP_KEY, info.getAppClientSecret());
        editor.putString(SP_KEY_APP_PACKAGE_NAME, info.getPackageName());
        editor.apply();

    }

    /**
     * Always returns a non-null AppInfo. If no app id is stored, all three fields stay unset;
     * otherwise they are filled, with missing secret or package name read as "".
     */
    public AppInfo loadAppInfo(Context context) {
        SharedPreferences info = context.getApplicationContext().getSharedPreferences(SP_NAME_APP_INFO, Context.MODE_PRIVATE);
        AppInfo appInfo = new AppInfo();
        if (!TextUtils.isEmpty(info.getString(SP_KEY_APP_ID, null))) {
            appInfo.setAppClientId(info.getString(SP_KEY_APP_ID, ""));
            appInfo.setAppClientSecret(info.getString(SP_KEY_APP_KEY, ""));
            appInfo.setPackageName(info.getString(SP_KEY_APP_PACKAGE_NAME, ""));
        }
        return appInfo;
    }

    public void savePushStatus(Context context, boolean status) {
        PushLog.logInfo("setPushStatus = " + status);
        if (context == null) {
            PushLog.logInfo("context = NULL");
            return;
        }
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(SP_NAME_APP_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SP_KEY_PUSH_STATUS_APP, status);
        // commit writes synchronously, so the switch is on disk when this returns, and
        // openPush/closePush can report success right after it.
        editor.commit();
    }
}
