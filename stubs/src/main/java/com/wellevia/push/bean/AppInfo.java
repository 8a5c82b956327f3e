/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * app's key, secret and package, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.bean;

public class AppInfo {
    private String appClientId;
    private String appClientSecret;
    private String packageName;

    public String getAppClientId() {
        return appClientId;
    }

    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }

    public String getAppClientSecret() {
        return appClientSecret;
    }

    public void setAppClientSecret(String appClientSecret) {
        this.appClientSecret = appClientSecret;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "AppInfo{" + appClientId + ", " + packageName + "}";
    }
}
