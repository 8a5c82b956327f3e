/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * do-not-disturb setting, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.bean;

public class PushNotDisturbInfo {
    private boolean notDisturb;
    private String notDisturbStartTime;
    private String notDisturbEndTime;

    public boolean isNotDisturb() {
        return notDisturb;
    }

    public String getNotDisturbStartTime() {
        return notDisturbStartTime;
    }

    public String getNotDisturbEndTime() {
        return notDisturbEndTime;
    }
}
