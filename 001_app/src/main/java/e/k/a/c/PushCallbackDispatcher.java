package e.k.a.c;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import e.k.a.c.g.PushMessageData;

/**
 * Hands results and messages from the vendor receivers to the app's push receiver. Type 2021 is a
 * The receiver is the app's BasePushReceiver declared in its manifest. Type 2021 is a
 * register result, 2027 an arrived notification, 2028 a pass-through message, 2029 a notification click.
 */
public final class PushCallbackDispatcher {

	private static BasePushReceiver<?> sReceiver;

	private PushCallbackDispatcher() {
	}

	private static BasePushReceiver<?> receiver(Context context) {
		if (sReceiver == null) {
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
				if (info.receivers != null) {
					for (ActivityInfo item : info.receivers) {
						Class<?> type = Class.forName(item.name);
						if (BasePushReceiver.class.isAssignableFrom(type)) {
							sReceiver = (BasePushReceiver<?>) type.getDeclaredConstructor().newInstance();
							break;
						}
					}
				}
			} catch (Exception ignored) {
			}
		}
		return sReceiver;
	}

	public static void dispatchResult(Context context, PushMessageData message) {
		BasePushReceiver<?> receiver = receiver(context);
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
		BasePushReceiver<?> receiver = receiver(context);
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
