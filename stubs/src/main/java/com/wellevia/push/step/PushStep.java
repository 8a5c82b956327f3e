/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * step of the start chain; a step ends the chain with complete or fail, which answer the start callback that ProxyPushClient keeps, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.step;

import android.content.Context;
import com.wellevia.push.IPushCallBack;
import com.wellevia.push.client.ProxyPushClient;
import com.wellevia.push.manager.CoreInfoManager;

public abstract class PushStep {
    protected PushStep next;

    public abstract void execute(Context context);

    protected void execNext(Context context) {
        if (next != null) {
            next.execute(context);
        }
    }

    protected void complete() {
        CoreInfoManager.getInstance().setHasRegister();
        IPushCallBack.OnStartCallBack callBack = ProxyPushClient.getInstance().getStartCallBack();
        if (callBack != null) {
            callBack.onSuccess(CoreInfoManager.getInstance().getDeviceId(), CoreInfoManager.getInstance().getToken());
        }
    }

    protected void fail(int code, String msg) {
        IPushCallBack.OnStartCallBack callBack = ProxyPushClient.getInstance().getStartCallBack();
        if (callBack != null) {
            callBack.onFail(code, msg);
        }
    }
}
