/*
 * Implements the push API on top of the CoreInfoManager and PushRequestManager singletons, and
 * keeps only the application context itself. initialize or registerPush must run first, since they
 * store the application context and the app key pair. Most other methods fail with code 4 until
 * the context is stored and CoreInfoManager has a channel info provider. bindUser, unregisterPush,
 * fetchPushStatus and registerStatusListener also fail with code 5 until CoreInfoManager reports
 * the device as registered. After the guards each method hands its arguments and callback to
 * PushRequestManager, so results arrive through callbacks rather than return values.
 */
package com.wellevia.push.client;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.wellevia.permission.open.OnePermissionListener;
import com.wellevia.permission.open.OnePermissionUtil;
import com.wellevia.push.IPushCallBack;
import com.wellevia.push.PushApi;
import com.wellevia.push.bean.ChannelConfig;
import com.wellevia.push.bean.PushNotDisturbInfo;
import com.wellevia.push.bean.WMPushTypeInfo;
import com.wellevia.push.bean.WPPushPlatformConfigBuilder;
import com.wellevia.push.bean.WPPushStatus;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.manager.PushRequestManager;
import com.wellevia.push.network.NetworkCallback;
import com.wellevia.push.step.PushCheckStep;
import com.wellevia.push.utils.DeviceIdProvider;
import com.wellevia.push.utils.PushLog;

import java.io.File;
import java.util.List;

public class DefaultPushClient implements PushApi {
    /**
     * Both assignments store the application context, so this client never retains an Activity.
     * The field is volatile so that a write on one thread is seen by calls on another.
     */
    private volatile Context context;

    /**
     * Turns debug logging on only when it is off and a flag file exists on external storage; once
     * debug is on, this method never turns it off. Any exception, such as a denied storage read,
     * is swallowed so setup carries on.
     */
    private void enableDebugLogIfRequested() {
        try {
            if (!PushLog.isDebug()) {
                File flagFile = new File("/sdcard/onesdk_develop.properties");
                boolean exists = flagFile.exists();
                PushLog.setDebug(exists);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initialize(Context context, String oneKey, String oneSecret, WPPushPlatformConfigBuilder platformConfigBuilder) {
        // Bad arguments are only logged before returning. This method has no callback, so the
        // caller gets no failure signal.
        if (context == null || TextUtils.isEmpty(oneKey) || TextUtils.isEmpty(oneSecret)) {
            PushLog.info("初始化参数有为空");
            return;
        }
        this.context = context.getApplicationContext();
        PushLog.init(this.context);
        enableDebugLogIfRequested();
        CoreInfoManager.getInstance().setContext(this.context.getApplicationContext());
        // The caller's platform builder is handed to the core manager here; registerPush skips
        // this step.
        CoreInfoManager.getInstance().setChannelInfos(platformConfigBuilder);
        // Unlike setContext above, this call receives the context that was passed in rather than
        // the stored application context.
        CoreInfoManager.getInstance().setAppInfo(context, oneKey, oneSecret, context.getPackageName());
        // The device id is resolved asynchronously and only logged; initialize returns before it
        // arrives.
        CoreInfoManager.getInstance().getDeviceId(context, new DeviceIdProvider.DeviceIdCallback() {
            @Override
            public void onDeviceId(String deviceId) {
                PushLog.debug("deviceId--->" + deviceId);
            }
        });

    }

    @Override
    public void fetchPushStatus(IPushCallBack.OnPushStatusChangedCallBack callback) {
        // Code 4 means setup has not run, and code 5 below means the registered flag is still
        // false. Several methods use the same two-step guard.
        if (context == null || (CoreInfoManager.getInstance().getChannelInfoProvider() == null)) {
            if (callback != null) {
                callback.onFail(4, "please init PushSDK first");
            }
            return;
        }
        // 进行startUpdate之后可以获取到状态
        if (!CoreInfoManager.getInstance().isHasRegister()) {
            if (callback != null) {
                callback.onFail(5, "please call startUpdatePushData first ");
            }
            return;
        }
        PushRequestManager.getInstance().closePush(context, callback);

    }

    @Override
    public void fetchPushTypes(IPushCallBack.OnPushValueCallBack<List<WMPushTypeInfo>> callBack) {
        // Only the setup guard applies; the registered flag is not checked before fetching types.
        if (context == null || CoreInfoManager.getInstance().getChannelInfoProvider() == null) {
            if (callBack != null) {
                callBack.onFail(4, "please init PushSDK first");
            }
            return;
        }
        PushRequestManager.getInstance().getPushTypes(context, callBack);
    }

    @Override
    public String getToken() {
        // Returns an empty string rather than null before setup, so callers can test the result
        // with isEmpty.
        if (context == null) {
            PushLog.debugWithArgs("getDeviceToken", new Object[]{"Context为空 请先初始化 sdk"});
            return "";
        }
        return CoreInfoManager.getInstance().getToken(context);
    }

    @Override
    public void registerPush(Context context, String oneKey, String oneSecret, IPushCallBack.OnPushCallBack callback) {
        // A missing context, key or secret fails with code -1 instead of the code 4 used by the
        // guarded methods.
        if (context == null || TextUtils.isEmpty(oneKey) || TextUtils.isEmpty(oneSecret)) {
            if (callback != null) {
                callback.onFail(-1, "参数错误");
            }
            return;
        }
        this.context = context.getApplicationContext();
        PushLog.init(this.context);
        enableDebugLogIfRequested();
        CoreInfoManager.getInstance().setContext(this.context);
        CoreInfoManager.getInstance().setOneKey(oneKey, oneSecret);
        // Registration continues in RegisterDeviceIdCallback once the device id is known. The
        // passed context, the key and the caller's callback travel with it, and setOneKey has
        // already stored the secret.
        CoreInfoManager.getInstance().getDeviceId(context, new RegisterDeviceIdCallback(this,context,oneKey,callback));
    }

    /**
     * Replaces the stored channel configuration with one fetched through PushRequestManager. Three
     * of the setters take the same channel pair, and only setMiPushConfig takes the separate pair.
     * The caller's success callback fires only after the new configuration is stored.
     */
    private void fetchChannelConfig(Context context, IPushCallBack.OnPushCallBack callback) {
        PushRequestManager.getInstance().getChannelConfig(context, new IPushCallBack.OnPushValueCallBack<ChannelConfig>() {
            @Override
            public void onSuccess(ChannelConfig channelConfig) {
                CoreInfoManager.getInstance().setChannelInfos(new WPPushPlatformConfigBuilder().
                        setHmsPushConfig(channelConfig.getChannelSecretPair().channelAppId, channelConfig.getChannelSecretPair().channelSecret).
                        setMiPushConfig(channelConfig.getXiaomiSecretPair().channelAppId, channelConfig.getXiaomiSecretPair().channelSecret).
                        setOppoPushConfig(channelConfig.getChannelSecretPair().channelAppId, channelConfig.getChannelSecretPair().channelSecret).
                        setVivoPushConfig(channelConfig.getChannelSecretPair().channelAppId, channelConfig.getChannelSecretPair().channelSecret)
                );
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onFail(i,s);
                }
            }
        });
    }

    @Override
    public String getDeviceId() {
        // No setup guard; the value is read straight from the core manager.
        return CoreInfoManager.getInstance().getDeviceId();
    }

    @Override
    public void unregisterPush(IPushCallBack.OnPushValueCallBack<Boolean> callback) {
        if (context == null || CoreInfoManager.getInstance().getChannelInfoProvider() == null) {
            if (callback != null) {
                callback.onFail(4, "please init PushSDK first");
            }
            return;
        }
        // 进行startUpdate之后可以获取到状态
        if (!CoreInfoManager.getInstance().isHasRegister()) {
            if (callback != null) {
                callback.onFail(5, "please call startUpdatePushData first ");
            }
            return;
        }
        // The stored user id is cleared before the request, whatever its outcome. The request
        // binds the device to the same empty user id, so the server drops the user too.
        CoreInfoManager.getInstance().setUserId(context, "");
        // bizCode and extra are null here. Success is reported as true, and failures pass the
        // request's code and message through unchanged.
        PushRequestManager.getInstance().bindUser(context, "", null, null, new NetworkCallback() {
            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    @Override
    public void requestNotificationPermission(Activity activity, IPushCallBack.OnPermissionResultCallback callback) {
        // 只处理android13 以上的权限，以下不做处理
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                //获取app的target版本，target小于33，属于老版本，不走13的授权流程
                if (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion < 33) {
                    if (callback != null) {
                        callback.onPermissionResult(true);
                    }
                    return;
                }
            } catch (Exception e) {
                PushLog.error("权限获取target 失败了");
            }
            if (OnePermissionUtil.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")) {
                if (callback != null) {
                    callback.onPermissionResult(true);
                }
            } else {
                // The array carries three user-facing messages for the permission flow, and the
                // listener maps the result straight to true or false.
                OnePermissionUtil.requestPermission(activity, "android.permission.POST_NOTIFICATIONS", new String[]{"为方便您使用推送功能,请允许我们访问:通知权限", "您已拒绝通知权限,将无发使用推送功能.", "权限申请失败,请到设置界面手动打开"}, new OnePermissionListener() {
                    @Override
                    public void onPermissionResult(String permission, boolean isSuccess) {
                        if (isSuccess) {
                            PushLog.debug("用户同意了权限申请.");
                            if (callback != null) {
                                callback.onPermissionResult(true);
                            }
                        } else {
                            PushLog.debug("拒绝了权限申请,注册失败.");
                            if (callback != null) {
                                callback.onPermissionResult(false);
                            }
                        }

                    }
                });
            }
        } else {
            if (callback != null) {
                callback.onPermissionResult(true);
            }
        }

    }

    @Override
    public void startPush(IPushCallBack.OnStartCallBack callback) {
        // startPush checks setup only, not the registered flag, so it can run before registration.
        if (context == null || (CoreInfoManager.getInstance().getChannelInfoProvider() == null)) {
            if (callback != null) {
                callback.onFail(4, "please init PushSDK first");
            }
            return;
        }
        PushLog.debug("start open push...");
        runStartPushTask(null, callback);
    }

    /**
     * 启动push检查流程。
     */
    private void runStartPushTask(WPPushStatus wpPushStatus, final IPushCallBack.OnStartCallBack callback) {
        // startPush always passes null here for the status.
        new PushCheckStep(wpPushStatus).execute(context);

    }


    @Override
    public void registerStatusListener(IPushCallBack.OnPushStatusChangedCallBack callBack) {
        if (context == null || CoreInfoManager.getInstance().getChannelInfoProvider() == null) {
            if (callBack != null) {
                callBack.onFail(4, "please init PushSDK first");
            }
            return;
        }
        // 进行startUpdate之后可以获取到状态
        if (!CoreInfoManager.getInstance().isHasRegister()) {
            if (callBack != null) {
                callBack.onFail(5, "please call startUpdatePushData first ");
            }
            return;
        }
        PushRequestManager.getInstance().openPush(context, callBack);
    }

    @Override
    public WPPushStatus getPushStatus() {
        // Can return null; only a non-null status is logged.
        WPPushStatus wpPushStatus = CoreInfoManager.getInstance().getPushStatus(context);
        if (wpPushStatus != null) {
            PushLog.debug("getPushStatus result :appOpen: " + wpPushStatus.isAppOpen() + " sysOpen: " + wpPushStatus.isSysOpen());
        }
        return wpPushStatus;
    }

    @Override
    public void bindUser(String userIdentity, String bizCode, String extra, final IPushCallBack.OnPushCallBack callback) {
        if (context == null || CoreInfoManager.getInstance().getChannelInfoProvider() == null) {
            if (callback != null) {
                callback.onFail(4, "please init PushSDK first");
            }
            return;
        }
        // 进行startUpdate之后可以获取到状态
        if (!CoreInfoManager.getInstance().isHasRegister()) {
            if (callback != null) {
                callback.onFail(5, "please call startUpdatePushData first ");
            }
            return;
        }
        // The user id is stored locally before the request and stays stored even if the bind
        // fails.
        CoreInfoManager.getInstance().setUserId(context, userIdentity);
        PushLog.debug("push agent setUserId " + userIdentity);
        PushRequestManager.getInstance().bindUser(context, userIdentity, bizCode, extra, new NetworkCallback() {
            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }

            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void updatePushTypes(List<WMPushTypeInfo> pushTypes, IPushCallBack.OnPushCallBack callBack) {
        if (context == null || CoreInfoManager.getInstance().getChannelInfoProvider() == null) {
            if (callBack != null) {
                callBack.onFail(4, "please init PushSDK first");
            }
            return;
        }
        // Only the setup guard applies here, not the registered flag, and the list is passed on
        // without checks.
        PushRequestManager.getInstance().setPushTypes(context, pushTypes, callBack);
    }

    @Override
    public void fetchNotDisturb(IPushCallBack.OnPushValueCallBack<PushNotDisturbInfo> callback) {
        if (context == null || CoreInfoManager.getInstance().getChannelInfoProvider() == null) {
            if (callback != null) {
                callback.onFail(4, "please init PushSDK first");
            }
            return;
        }
        // As with updatePushTypes, only the setup guard is checked.
        PushRequestManager.getInstance().getNotDisturbInfo(context, callback);
    }

    @Override
    public void setNotDisturb(PushNotDisturbInfo notDisturbInfo, IPushCallBack.OnPushCallBack callback) {
        if (context == null || CoreInfoManager.getInstance().getChannelInfoProvider() == null) {
            if (callback != null) {
                callback.onFail(4, "please init PushSDK first");
            }
            return;
        }
        // A null info fails with code -1, but only after the setup guard, so an uninitialised
        // client reports code 4 first.
        if (notDisturbInfo == null) {
            if (callback != null) {
                callback.onFail(-1, "参数错误");
            }
            return;
        }
        // Times are only required when not-disturb is on, and turning it off passes with empty
        // times. For example, a request with not-disturb on, a start time and an empty end time
        // fails with code -1, while one with it off and both times empty reaches the request.
        if (notDisturbInfo.isNotDisturb() && (TextUtils.isEmpty(notDisturbInfo.getNotDisturbEndTime()) || TextUtils.isEmpty(notDisturbInfo.getNotDisturbStartTime()))) {
            // 开始时间 和 结束时间
            if (callback != null) {
                callback.onFail(-1, "免打扰时间不能为空");
            }
            return;
        }
        PushRequestManager.getInstance().setNotDisturbInfo(context, notDisturbInfo, callback);
    }
}
