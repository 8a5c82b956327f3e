/*
 * Registers with the vendor push SDK for the device's ROM type, falling back at most once to the
 * default vendor, rom type 99. createClient builds a client through SupportClientManager, checks
 * it with ClientChecker and registers it with this step as the PushRegistry listener.
 * onRegisterResult then saves the token and moves on to TokenReportStep, or retries, or fails.
 * defaultTried is the shared state that limits retries, and appContext keeps the context from
 * execute for the asynchronous result.
 */
package com.wellevia.push.step;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.push.client.PushChannel;
import com.wellevia.push.client.SupportClientManager;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.registry.PushRegistry;
import com.wellevia.push.utils.ClientChecker;
import com.wellevia.push.utils.NotificationUtils;
import com.wellevia.push.utils.PushLog;
import com.wellevia.push.utils.RomUtils;

/**
 * 注册推送服务
 */
public class PushInitStep extends PushStep implements PushRegistry.RegisterResultListener {

    /**
     * Client from the latest createClient attempt; onRegisterResult installs it as the support
     * client on success.
     */
    PushChannel pushClient;

    /**
     * 已经使用过系统默认厂商配置
     */
    private boolean defaultTried;

    /**
     * Context from execute. onRegisterResult uses it, not the callback's context, for saving the
     * token and moving on.
     */
    Context appContext;

    @Override
    public void execute(Context context) {
        appContext = context;
        createClient(context);
    }

    /**
     * Each attempt first clears the stored initial token, so PushCheckStep finds no token and
     * registers again if this attempt never completes.
     */
    private void createClient(final Context context) {
        //初始化时将token置为空
        CoreInfoManager.getInstance().setTokenInited(context,"");

        // 顺着当前手机厂商创建sdk，当先手厂商注册失败就会尝试使用默认厂商创建sdk，已使用过默认创建sdk就不再尝试使用默认创建了
        int romType = getDefaultOrCurrentPlatform();
        PushLog.log("try to create client with romType :" + romType);
        //初始化 pushClient
        pushClient = SupportClientManager.getInstance().createSupportClient(romType);

        // A missing client or an empty app id counts as a failure with code 1 and goes to the
        // default retry.
        if (pushClient == null || TextUtils.isEmpty(pushClient.getAppId())) {
            PushLog.log("try to create client with romType :" + romType + "  fail ");
            tryDefaultInit(context, 1);
            return;
        }

        //记录当前的厂商
        RomUtils.currentRomType = romType;

        final String appId = pushClient.getAppId();
        final String appSecret = pushClient.getAppSecret();

        //检查接包
        ClientChecker.getInstance().check(context, pushClient,new ClientChecker.CheckCallback() {

            @Override
            public void onPass(PushChannel client) {
                // On pass, registration uses the app id and secret read before the check.
                registerWithClient(client, context, appId, appSecret);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                PushLog.logError("check errorCode = " + errorCode + " errorMsg=" + errorMsg);
                // Code 10002, logged as a manifest check error, fails the step without trying the
                // default vendor; every other code goes to the retry.
                if (errorCode == 10002) {
                    PushLog.logError("AndroidManifest check error ::: " + errorMsg);
                    PushInitStep.this.fail(errorCode, errorMsg);
                } else {
                    tryDefaultInit(context, errorCode);
                }
            }
        });
    }

    // 当厂商注册失败当出现错误码时就会使用默认厂商创建sdk
    private void tryDefaultInit(Context context, int errorCode) {
        PushLog.log("PushStepInitPush tryDefaultInit");
        // Trace for ROM type 2: the first attempt fails, defaultTried becomes true and
        // createClient runs with 99. If that attempt fails too, this branch fails with the last
        // error code.
        if (defaultTried) {
            PushLog.log("PushStepInitPush tryDefaultInit already default,fail");
            fail(errorCode, "PushStepInitPush tryDefaultInit already default fail");
        } else {
            defaultTried = true;
            createClient(context);
        }
    }

    private int getDefaultOrCurrentPlatform() {
        // romType 99 代表默认厂商
        int romType = RomUtils.getRomType();
        if (defaultTried) {
            romType = 99;
        }
        // Type 5 or 99 marks the default as tried at once, so a failure on a type-5 device fails
        // without a second attempt.
        if (romType == 5 || romType == 99) {
            defaultTried = true;
        }
        return romType;
    }

    private void registerWithClient(PushChannel client, Context context, String appId, String appSecret) {
        doRegisterClient(client, context, appId, appSecret);
    }

    private void doRegisterClient(PushChannel client, Context context, String appId, String appSecret) {
        // The listener is set before register, so a result delivered through PushRegistry reaches
        // onRegisterResult.
        PushRegistry.setRegisterResultListener(this);
        PushLog.log(" PushStepInitPush doRegisterClient");
        boolean isInitialOK = client.register(context, appId, appSecret);
        // A false return, such as Xiaomi's when the id or secret is empty, fails with code 4; true
        // only means registration started.
        if (!isInitialOK) {
            PushLog.log(" PushStepInitPush doRegisterClient fail");
            fail(4, "please init PushSDK first");
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, String regId) {
        PushLog.log("PushStepInitPush onRegisterResult token is " + regId);
        //厂商注册成功
        if (200 == errorCode && !TextUtils.isEmpty(regId)) {
            // Only errorCode 200 with a non-empty id counts as success. The token is saved, and
            // pushClient becomes the support client that later steps read.
            CoreInfoManager.getInstance().setTokenInited(appContext,regId);
            SupportClientManager.getInstance().setSupportClient(pushClient);
            PushLog.log("PushStepInitPush goto step PushStepReport2Server");
            this.next = new TokenReportStep(regId);
            execNext(appContext);
        } else if (RomUtils.deferNotificationCheck() && !NotificationUtils.isNotificationEnabled(context)) {
            fail(2, "system notification permission is not open");
        } else {
            PushLog.log("PushStepInitPush get error when getting token,try default");
            tryDefaultInit(appContext, errorCode);
        }
    }
}
