/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * push type (a kind of message the user may switch off), with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.bean;

public class WMPushTypeInfo {
    private String pushTypeId;
    private String pushTypeName;
    private boolean enable;

    public String getPushTypeId() {
        return pushTypeId;
    }

    public String getPushTypeName() {
        return pushTypeName;
    }

    public boolean isEnable() {
        return enable;
    }
}
