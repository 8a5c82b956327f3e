/*
 * First step of the push chain. It checks the system notification state, then either reuses a
 * stored vendor token by going straight to TokenReportStep or starts registration afresh with
 * PushInitStep. A null status passed in is replaced by the one from CoreInfoManager.
 */
package com.wellevia.push.step;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.push.bean.WPPushStatus;
import com.wellevia.push.client.PushChannel;
import com.wellevia.push.client.SupportClientManager;
import com.wellevia.push.exception.PushException;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.utils.PushLog;
import com.wellevia.push.utils.RomUtils;

public class PushCheckStep extends PushStep {

    WPPushStatus pushStatus;

    public PushCheckStep(WPPushStatus status) {
        pushStatus = status;
    }

    @Override
    public void execute(Context context) {
        PushLog.log("PushStepPerCheck task start !");
        //系统通知总开关
        if (pushStatus == null) {
            pushStatus = CoreInfoManager.getInstance().getPushStatus(context);
        }

        //判断系统通知是否开启了
        if (pushStatus.isSysOpen() || RomUtils.deferNotificationCheck()) {
            //检查下渠道
            try {
                // getSupportClient throws PushException when no client is set. That exception, a
                // null client or an empty stored token all lead to reInit.
                PushChannel client = SupportClientManager.getInstance().getSupportClient();
                if (client != null) {
                    String token = CoreInfoManager.getInstance().getTokenInited(context);
                    if (TextUtils.isEmpty(token)) {
                        reInit(context);
                    } else {
                        PushLog.log("PushStepPerCheck has token ,goto PushStepReport2Server");
                        // The stored token is handed on without a new registration.
                        this.next = new TokenReportStep(token);
                        execNext(context);
                    }
                } else {
                    reInit(context);
                }
            } catch (PushException e) {
                PushLog.log("渠道未初始化,开始初始化");
                reInit(context);
            }
        } else {
            PushLog.log("PushStepPerCheck fail ,sysOpen false");
            // Fails with code 2 when notifications are off and the check is not deferred.
            fail(2, "system notification permission is not open");
        }
    }

    private void reInit(Context context) {
        PushLog.log("PushStepPerCheck doReInit ,goto PushStepInitPush");
        this.next = new PushInitStep();
        execNext(context);
    }
}
