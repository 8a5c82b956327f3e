/*
 * Adapts the HMS push SDK to BasePushClient. Device support is decided from the installed HMS Core
 * version and the EMUI API level. The token is fetched on a background thread and handed back
 * through the base class's sendSuccess or sendError, and push is switched on through HmsMessaging.
 * The app id and secret come from the HMS config of the ChannelInfoProvider held by
 * CoreInfoManager, while the static fields hold the thresholds and token scope shared by every
 * instance.
 */
package com.wellevia.push.core.huawei;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.wellevia.push.client.BasePushClient;
import com.wellevia.push.client.ChannelInfoProvider;
import com.wellevia.push.client.PushResultCallback;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.utils.AsyncRunner;
import com.wellevia.push.utils.PushLog;

import java.lang.reflect.Method;

/**
 * 华为设备相关操作
 */
public class HuaweiPushClient extends BasePushClient {

    // 华为移动服务最低版本号
    private static int minHmsVersion = 30000000;

    // 华为emui api 级别最低要求
    private static int minEmuiVersion = 12;

    // 华为scope属性,通常为HCM
    private static String tokenScope = "HCM";

    @Override
    public boolean isSupported(Context context) {
        // Both checks must pass. For example, when the HMS package is not found its version reads
        // as 0, which is below 30000000, so the result is false whatever the EMUI level is.
        boolean result = (getHmsVersionCode(context) >= minHmsVersion) && (queryEmuiVersion(this)) >= minEmuiVersion;
        PushLog.log("huawei 是否支持 : " + result);
        return result;
    }


    /**
     * 根据包名获取华为服务版本号
     **/
    private int getHmsVersionCode(Context context) {
        int code = 0;
        try {
            // Reads the version of the com.huawei.hwid package; if it is not installed,
            // NameNotFoundException is caught and 0 is returned.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            if (info != null) {
                code = info.versionCode;
                PushLog.log("huawei HmsVersion : " + code);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 查询华为emui系统 api 级别
     */
    private int getEmuiVersion() {
        int emuiVersion = 0;
        try {
            // SystemProperties is read by reflection. Any failure, such as a missing class or
            // method or a value that Integer.parseInt rejects, is caught and leaves the result at
            // 0, so isSupported then returns false.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", new Class<?>[]{String.class});
            emuiVersion = Integer.parseInt((String) getMethod.invoke(classType, new Object[]{"ro.build.hw_emui_api_level"}));
            PushLog.log("huawei EmuiVersion : " + emuiVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emuiVersion;
    }

    /**
     * Static bridge used by the Runnable in register to reach the private getEmuiVersion; it reads
     * the system property again on every call.
     */
    public static int queryEmuiVersion(HuaweiPushClient obj) {
        return obj.getEmuiVersion();
    }

    @Override
    public boolean register(final Context context, final String appId, String appSecret) {
        //初始化参数检测
        if (context == null || TextUtils.isEmpty(appId)) {
            // Returns false at once without a context or app id. Otherwise it returns true before
            // the token request finishes, so true only means the request was queued.
            return false;
        }
        // getToken blocks, so it runs through AsyncRunner off the calling thread, and results come
        // back only through the forward helpers.
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(context).getToken(appId, getTokenScope());
                    PushLog.log("huawei token : " + token);
                    // A non-empty token is reported as success with code 2021. An empty token is
                    // reported as an error only when the EMUI API level is 21 or higher; below
                    // that, nothing is sent from this method.
                    if (!TextUtils.isEmpty(token)) {
                        HuaweiPushClient.forwardSuccess(HuaweiPushClient.this, context, 2021, token);
                    }else if (queryEmuiVersion(HuaweiPushClient.this) >= 21){
                        HuaweiPushClient.forwardFailure(HuaweiPushClient.this, context, 2021, "Emui Version = "+queryEmuiVersion(HuaweiPushClient.this)+" token is null or empty !!!");
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    // An ApiException from getToken becomes an error carrying its message.
                    HuaweiPushClient.forwardError(HuaweiPushClient.this, context, 2021, e.getMessage());
                }
            }
        });
        return true;
    }

    /**
     * 获取华为pushScope属性，通常为HCM
     */
    public static String getTokenScope() {
        return tokenScope;
    }

    @Override
    public String getAppSecret() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        return channelInfoProvider != null && channelInfoProvider.getHmsClientConfig() != null ? channelInfoProvider.getHmsClientConfig().getAppSecret() : null;
    }

    @Override
    public String getAppId() {
        ChannelInfoProvider channelInfoProvider = CoreInfoManager.getInstance().getChannelInfoProvider();
        // Returns null when there is no provider or no HMS config; PushInitStep rejects a client
        // whose app id is empty and moves on to its default-vendor retry.
        return channelInfoProvider != null && channelInfoProvider.getHmsClientConfig() != null ? channelInfoProvider.getHmsClientConfig().getAppId() : null;
    }

    @Override
    public void enablePush(Context context, final PushResultCallback callback) {
        // turnOnPush completes asynchronously. The callback gets onSuccess, or onFail with -1 and
        // the task's exception message, or a fixed message when the task has no exception. The
        // callback is used without a null check.
        HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        callback.onFail(-1, task.getException().getMessage());
                    } else {
                        callback.onFail(-1, "HmsMessaging turn on push fail");
                    }
                }
            }
        });
    }


    @Override
    public int getPlatformCode() {
        // Constant code 5 that TokenReportStep reads and DeviceIdHandler sends with the token.
        return 5;
    }

    /**
     * These static wrappers let the Runnable call the base class's send methods on this instance;
     * forwardError and forwardFailure both end in sendError.
     */
    public static void forwardSuccess(HuaweiPushClient self, Context context, int i, String string) {
        self.sendSuccess(context, i, string);
    }

    public static void forwardError(HuaweiPushClient self, Context context, int i, String string) {
        self.sendError(context, i, string);
    }

    public static void forwardFailure(HuaweiPushClient self, Context context, int i, String string) {
        self.sendError(context, i, string);
    }



}
