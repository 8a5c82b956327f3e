package e.k.a.c;

import android.content.Context;

import e.k.a.c.g.PushMessageData;

/**
 * Hands results and messages from the vendor receivers to the app's push receiver. Type 2021 is a
 * register result, 2027 an arrived notification, 2028 a pass-through message, 2029 a notification click.
 */
public final class PushCallbackDispatcher {

	private static BasePushReceiver<?> sReceiver;

	private PushCallbackDispatcher() {
	}

	public static void setReceiver(BasePushReceiver<?> receiver) {
		sReceiver = receiver;
	}

	public static void dispatchResult(Context context, PushMessageData message) {
		BasePushReceiver<?> receiver = sReceiver;
		if (receiver == null || message == null) {
			return;
		}
		if (message.getType() == 2021) {
			receiver.onRegisterResult(context, message.getCode(), message.getContent());
		} else {
			receiver.onReceiveCommandResult(context, message);
		}
	}

	public static void dispatchMessage(Context context, PushMessageData message) {
		BasePushReceiver<?> receiver = sReceiver;
		if (receiver == null || message == null) {
			return;
		}
		if (message.getType() == 2028) {
			receiver.onReceiveMessage(context, message);
		} else if (message.getType() == 2029) {
			receiver.onReceiveNotificationClick(context, message);
		} else {
			receiver.onReceiveNotification(context, message);
		}
	}
}
