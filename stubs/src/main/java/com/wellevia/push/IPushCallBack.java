package com.wellevia.push;

/**
 * Stand-in for the callbacks of the one-push aggregator SDK (com.wellevia.push), which no
 * registry serves: only the members the app and the SDK's classes in the app call.
 */
public interface IPushCallBack {

    interface OnPushCallBack {
        void onSuccess();

        void onFail(int errCode, String errMsg);
    }

    interface OnPushValueCallBack<T> {
        void onSuccess(T value);

        void onFail(int errCode, String errMsg);
    }

    interface OnStartCallBack {
        void onSuccess(String deviceId, String deviceToken);

        void onFail(int errCode, String errMsg);
    }

    interface OnPushStatusChangedCallBack {
        void onSuccess();

        void onFail(int errCode, String errMsg);
    }

    interface OnPermissionResultCallback {
        void onPermissionResult(boolean granted);
    }

    /** Answers true when the app handled the message. */
    interface OnReceiverMsgListener {
        boolean onReceiverMsg(com.wellevia.push.message.WPMessage message);
    }
}
