/*
 * Bridges Huawei HMS push callbacks into the app's dispatch path. Incoming messages are only
 * logged. A newly issued token is wrapped in a PushMessageData and sent to
 * PushCallbackDispatcher.dispatchResult.
 */
package com.tortatix.push.core.huawei;

import android.content.Context;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import e.k.a.c.PushCallbackDispatcher;
import e.k.a.c.g.PushMessageData;
import e.k.a.g.PushLog;

public class HmsSupportMessageService extends HmsMessageService {
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		PushLog.log("onMessageReceived remoteMessage#getData :: " +
				remoteMessage.getData());

		// data-only messages carry no notification part
		PushLog.log("onMessageReceived remoteMessage#getNotification :: " +
				(remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody()));
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		PushLog.log("onNewToken :: " + token);
		// The application context is used, not the service instance.
		Context applicationContext = getApplicationContext();
		PushMessageData.Builder builder = new PushMessageData.Builder();
		builder.setCode(200);
		builder.setContent(token);
		builder.setType(2021);
		// Code 200 with type 2021 matches what MiPushReceiver sends when its register result value
		// is 0, so a token reaches the dispatcher in the same shape from either vendor.
		PushCallbackDispatcher.dispatchResult(applicationContext, builder.build());
	}

}
