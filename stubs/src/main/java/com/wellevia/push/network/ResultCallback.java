/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * callback of a request to its server, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.network;

import com.tortatix.push.bean.StandardBaseResult;

public interface ResultCallback<T> {
    void onSuccess(StandardBaseResult<T> result);

    void onFail(StandardBaseResult<T> result);
}
