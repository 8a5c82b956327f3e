/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * result callback of a vendor channel, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.client;

public interface PushResultCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
