/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * hand-over of the Oppo token to the register result (an empty token is a failure), with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.core.oppo;

import android.content.Context;
import android.text.TextUtils;
import com.wellevia.push.message.PushMessage;
import com.wellevia.push.message.PushMessageSender;

public final class OppoTokenHandler {
    private static final OppoTokenHandler INSTANCE = new OppoTokenHandler();

    public static OppoTokenHandler getInstance() {
        return INSTANCE;
    }

    public void handleToken(Context context, String token) {
        PushMessageSender.send(context, new PushMessage.Builder()
                .setStatus(TextUtils.isEmpty(token) ? 400 : 200).setCode(2021).setMessage(token).build());
    }
}
