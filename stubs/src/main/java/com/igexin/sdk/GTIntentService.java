/*
 * Stand-in for a device push service (the Getui push SDK), which is not served: not the real SDK.
 * Only the members the app calls. No Getui service runs here, so nothing calls these callbacks.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** The client id the SDK registered this device under. */
	public void onReceiveClientId(Context context, String clientId) {
	}

	/** A pass-through message. */
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
	}

	/** A tap on a notification the SDK showed. */
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
	}
}
