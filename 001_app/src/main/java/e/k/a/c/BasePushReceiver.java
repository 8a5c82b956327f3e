package e.k.a.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.k.a.c.g.PushMessageData;

/**
 * Receives what the push core dispatches: register and command results, pass-through messages,
 * notifications and notification clicks. The app declares its subclass in the manifest.
 */
public abstract class BasePushReceiver<T> extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public void onReceiveCommandResult(Context context, PushMessageData message) {
	}

	public abstract void onReceiveMessage(Context context, PushMessageData message);

	public abstract void onReceiveNotification(Context context, PushMessageData message);

	public abstract void onReceiveNotificationClick(Context context, PushMessageData message);

	public abstract void onRegisterResult(Context context, int code, String token);
}
