/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * callback of a request that answers no value (onFail and onFailure are one), with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.network;

public interface NetworkCallback {
    void onSuccess();

    default void onFail(int code, String msg) {
        onFailure(code, msg);
    }

    default void onFailure(int code, String msg) {
    }
}
