/*
 * Receives PushMessageData through BasePushReceiver hooks. Notifications and clicks are converted
 * to PushMessage and passed to NotificationHandler and ClickHandler. Register results are
 * forwarded to a RegisterListener held statically, so every instance shares it and the last
 * setRegisterListener call wins.
 */
package com.tortatix.push.receiver;

import android.content.Context;

import com.tortatix.push.PushAgent;
import com.tortatix.push.bean.PushMessage;

import e.k.a.b.ClickHandler;
import e.k.a.b.NotificationHandler;
import e.k.a.c.BasePushReceiver;
import e.k.a.c.g.PushMessageData;
import e.k.a.g.PushLog;

import java.util.HashMap;
import java.util.Map;

public final class SupportPushReceiver extends BasePushReceiver<PushMessage> {

	private static RegisterListener sRegisterListener;

	public static void setRegisterListener(RegisterListener registerListener) {
		sRegisterListener = registerListener;
	}

	/**
	 * Returns null for null input. Extra is rebuilt keeping only non-null values, e.g. {a=1,
	 * b=null} becomes {a=1}; a null extra leaves target extra unset.
	 */
	private PushMessage convert(PushMessageData source) {
		PushMessage target = null;
		if (source != null) {
			target = new PushMessage();
			target.setBundleId(source.getBundleId());
			target.setContent(source.getContent());
			if (source.getExtra() != null) {
				Map newExtra = new HashMap<>();
				for (Map.Entry item : source.getExtra().entrySet()) {
					if (item.getValue() != null) {
						newExtra.put(item.getKey(), item.getValue());
					}
				}
				target.setExtra(newExtra);
			}
			target.setMsgId(source.getMsgId());
			target.setTitle(source.getTitle());
		}
		return target;
	}

	@Override
	public void onReceiveCommandResult(Context context, PushMessageData message) {
		super.onReceiveCommandResult(context, message);
		PushLog.log("client onReceiveCommandResult()");
		// Only type 2027 reaches the listener; other types stop after the superclass call.
		if (2027 == message.getType()) {
			if (sRegisterListener != null) {
				sRegisterListener.onRegisterResult(context, message.getCode(), message.getContent());
			}
		}
	}

	@Override
	public void onReceiveMessage(Context context, PushMessageData message) {
		PushLog.log("client onReceiveMessage()");
	}

	@Override
	public void onReceiveNotification(Context context, PushMessageData message) {
		PushMessage pushMessage = convert(message);
		PushLog.log("client onReceiveNotification()");
		if (pushMessage != null) {
			NotificationHandler.show(context, pushMessage);
		}
	}

	@Override
	public void onReceiveNotificationClick(Context context, PushMessageData message) {
		PushLog.log("client onReceiveNotificationClick()");
		PushMessage pushMessage = convert(message);
		if (pushMessage != null) {
			ClickHandler.handleClick(context, pushMessage);
		}
		// The PushAgent click listener runs even when conversion gave null, and then receives null
		// extras.
		if (PushAgent.getPushSDKNotificationClickListener() != null) {
			PushAgent.getPushSDKNotificationClickListener().dealWithCustomAction(context, pushMessage == null ? null : pushMessage.getExtra());
		}
	}

	@Override
	public void onRegisterResult(Context context, int code, String token) {
		PushLog.log("client onRegisterResult() token = " + token);
		if (sRegisterListener != null) {
			sRegisterListener.onRegisterResult(context, code, token);
		}
	}

	public interface RegisterListener {

		void onRegisterResult(Context context, int code, String token);

	}
}
