/*
 * Stand-in for Oppo push (HeyTap), a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID, String packageName, String userExtraData);

    void onUnRegister(int responseCode, String message, String extra);

    void onGetPushStatus(int status, int netStatus);

    void onSetPushTime(int code, String result);

    void onGetNotificationStatus(int status, int netStatus);

    void onError(int code, String message, String packageName, String extra);
}
