/*
 * Stand-in for a device push service (the Getui push SDK), which is not served: not the real SDK.
 * Only the members the app calls. No SDK registers this device, so it has no client id.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** The client id the SDK registered this device under; null until it registered. */
	public String getClientid(Context context) {
		return null;
	}

	/** Tells the SDK's server what became of a message (actionId 90001-90999: the app's own codes). */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		return false;
	}
}
