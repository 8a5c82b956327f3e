/*
 * Receives the state from vivo's turnOnPush. State 0 leads to a registration id request handled by
 * VivoRegIdListener, and any other state hands VivoTokenHandler an empty token, so a failure still
 * reaches the token path.
 */
package com.wellevia.push.core.vivo;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.wellevia.push.utils.PushLog;

class VivoStateListener implements IPushActionListener {

    final Context context;

    public VivoStateListener(VivoPushClient vivoPushClient, Context context){
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            PushClient.getInstance(context).getRegId(new VivoRegIdListener(this));

        } else {
            VivoTokenHandler.getInstance().handleToken(context, "");
            PushLog.log("vivo 获取到token-> 失败 code ：" + state);
        }

    }

}
