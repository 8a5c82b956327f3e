/*
 * Last step of the chain. It asks the registered support client to enable push, then ends with
 * complete on success or fails with the client's code and message.
 */
package com.wellevia.push.step;

import android.content.Context;

import com.wellevia.push.client.PushResultCallback;
import com.wellevia.push.client.SupportClientManager;
import com.wellevia.push.exception.PushException;
import com.wellevia.push.utils.PushLog;

/**
 * 打开通道
 */
class PushOpenStep extends PushStep {

    public PushOpenStep() {
    }

    @Override
    public void execute(Context context) {
        PushLog.log("PushStepOpen execute open with third platforms");
        try {
            // getSupportClient throws PushException when no client is set, which becomes a failure
            // with -1. The OPPO and vivo clients call onSuccess at once, while Huawei answers
            // later.
            SupportClientManager.getInstance().getSupportClient().enablePush(context, new PushResultCallback() {
                @Override
                public void onSuccess() {
                    PushLog.log("PushStepOpen open success");
                    PushOpenStep.this.complete();
                }

                @Override
                public void onFail(int code, String msg) {
                    PushLog.log("PushStepOpen open fail :" + code);
                    PushOpenStep.this.fail(code, msg);
                }
            });
        } catch (PushException e) {
            e.printStackTrace();
            fail(-1, e.getMessage());
        }
    }
}
