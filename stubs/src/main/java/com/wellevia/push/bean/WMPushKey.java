/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * key of a push type, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.bean;

public class WMPushKey {
    private String pushKey;

    public String getPushKey() {
        return pushKey;
    }
}
