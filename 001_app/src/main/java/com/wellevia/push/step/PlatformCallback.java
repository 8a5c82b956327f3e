/*
 * Handles the server reply for DeviceIdHandler's request. Success stores the platform code as a
 * string and lets TokenReportStep save the token and open push; failure fails the step with the
 * server's code.
 */
package com.wellevia.push.step;

import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.network.NetworkCallback;

class PlatformCallback implements NetworkCallback {

    final DeviceIdHandler handler;

    public PlatformCallback(DeviceIdHandler deviceIdHandler) {
        handler = deviceIdHandler;
    }

    @Override
    public void onSuccess() {
        CoreInfoManager.getInstance().setPlatform(handler.context, "" + handler.platformCode);
        TokenReportStep.reportToServer(handler.step, handler.context);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        handler.step.fail(errorCode, msg);
    }

}
