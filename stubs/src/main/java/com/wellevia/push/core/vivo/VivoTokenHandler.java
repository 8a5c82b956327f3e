/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * hand-over of the Vivo token to the register result (an empty token is a failure), with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.core.vivo;

import android.content.Context;
import android.text.TextUtils;
import com.wellevia.push.message.PushMessage;
import com.wellevia.push.message.PushMessageSender;

public final class VivoTokenHandler {
    private static final VivoTokenHandler INSTANCE = new VivoTokenHandler();

    public static VivoTokenHandler getInstance() {
        return INSTANCE;
    }

    public void handleToken(Context context, String token) {
        PushMessageSender.send(context, new PushMessage.Builder()
                .setStatus(TextUtils.isEmpty(token) ? 400 : 200).setCode(2021).setMessage(token).build());
    }
}
