/*
 * Stand-in for a device push service (Xiaomi mipush), which is not served: not the real SDK. The
 * app names its classes by these short names. Only the members the app calls.
 */
package e.m.c.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The push message receiver base. */
public abstract class t extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public void onReceiveRegisterResult(Context context, o message) {
	}

	public void onCommandResult(Context context, o message) {
	}

	public void onNotificationMessageArrived(Context context, p message) {
	}

	public void onNotificationMessageClicked(Context context, p message) {
	}

	public void onReceivePassThroughMessage(Context context, p message) {
	}
}
