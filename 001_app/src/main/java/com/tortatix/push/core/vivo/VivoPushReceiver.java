/*
 * Subclasses vivo's OpenClientPushMessageReceiver, overriding the token and notification-click
 * callbacks. It also holds a helper that copies an extras map into a PushMessageData builder.
 */
package com.tortatix.push.core.vivo;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import e.k.a.c.g.PushMessageData;

import java.util.Map;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

	@Override
	public void onReceiveRegId(Context context, String token) {
	}


	@Override
	public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
	}

	/**
	 * Sets msgId only when that key exists, then attaches the whole map as extra; a null map would
	 * throw on containsKey.
	 */
	private PushMessageData.Builder parseExtraJsonArray(Map<String, String> extraMap) {
		PushMessageData.Builder builder = new PushMessageData.Builder();
		if (extraMap.containsKey("msgId")) {
			builder.setMsgId(extraMap.get("msgId"));
		}
		builder.setExtra(extraMap);
		return builder;
	}

}
