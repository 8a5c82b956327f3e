/*
 * Callback that TokenReportStep hands to CoreInfoManager.getDeviceId. When the device id arrives,
 * it sends the step's token and platform code through PushRequestManager.setPushTypeEnabled and
 * passes the outcome to PlatformCallback.
 */
package com.wellevia.push.step;

import android.content.Context;

import com.wellevia.push.manager.PushRequestManager;
import com.wellevia.push.utils.DeviceIdProvider;
import com.wellevia.push.utils.PushLog;

class DeviceIdHandler implements DeviceIdProvider.DeviceIdCallback {

    final TokenReportStep step;

    final Context context;

    final int platformCode;

    public DeviceIdHandler(TokenReportStep tokenReportStep, Context context, int platformCode) {
        step = tokenReportStep;
        this.context = context;
        this.platformCode = platformCode;
    }

    @Override
    public void onDeviceId(final String deviceId) {
        PushLog.log("deviceId--->" + deviceId);
        // The device id is only logged; the request carries the step's token and the platform
        // code.
        PushRequestManager.getInstance().setPushTypeEnabled(context, step.token, platformCode, new PlatformCallback(this));
    }

}
