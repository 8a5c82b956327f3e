/*
 * Stand-in for Huawei push (HMS), a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
