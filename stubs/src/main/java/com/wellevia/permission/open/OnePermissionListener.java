/*
 * Stand-in for the permission helper of the one-push aggregator SDK (com.wellevia.permission), which no registry serves: its
 * result listener, with only the members the SDK's classes in the app call.
 */
package com.wellevia.permission.open;

public interface OnePermissionListener {
    void onPermissionResult(String permission, boolean isSuccess);
}
