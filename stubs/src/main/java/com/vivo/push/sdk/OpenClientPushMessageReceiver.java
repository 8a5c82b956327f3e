/*
 * Stand-in for a device push service (Vivo push), which is not served: not the real SDK.
 * Only the members the app calls.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public void onReceiveRegId(Context context, String regId) {
	}

	public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
	}
}
