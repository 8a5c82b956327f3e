/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * hand-over of a vendor channel's results: code 2021 is a register result, handed to PushRegistry on the main thread, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.wellevia.push.registry.PushRegistry;

public final class PushMessageSender {
    private PushMessageSender() {
    }

    public static void send(final Context context, final PushMessage message) {
        if (message.getCode() != 2021) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushRegistry.dispatchRegisterResult(context, message.getStatus(), message.getMessage());
            }
        });
    }
}
