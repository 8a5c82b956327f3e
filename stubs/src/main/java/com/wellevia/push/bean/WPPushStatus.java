/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * push status (the app's switch and the system's notification switch), with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.bean;

public class WPPushStatus {
    private boolean appOpen = true;
    private boolean sysOpen = true;

    public boolean isAppOpen() {
        return appOpen;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }

    public boolean isSysOpen() {
        return sysOpen;
    }

    public void setSysOpen(boolean sysOpen) {
        this.sysOpen = sysOpen;
    }
}
