/*
 * Base for push channel clients that reports outcomes as PushMessage objects through
 * PushMessageSender. The two helpers differ only in the status they attach: 400 for an error and
 * 200 for success, each with the caller's code and message.
 */
package com.wellevia.push.client;

import android.content.Context;

import com.wellevia.push.message.PushMessage;
import com.wellevia.push.message.PushMessageSender;

public abstract class BasePushClient implements PushChannel {

    public void sendError(Context context, int code, String message) {
        PushMessageSender.send(context, new PushMessage.Builder()
                .setStatus(400)
                .setMessage(message)
                .setCode(code)
                .build());
    }

    public void sendSuccess(Context context, int code, String message) {
        PushMessageSender.send(context, new PushMessage.Builder()
                .setStatus(200)
                .setMessage(message)
                .setCode(code)
                .build());
    }
}
