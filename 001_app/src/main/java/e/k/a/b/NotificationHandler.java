package e.k.a.b;

import android.content.Context;

import com.tortatix.push.bean.PushMessage;

import e.k.a.g.PushLog;

/** Notifications arrive already shown by the vendor service; this only records them. */
public final class NotificationHandler {

	private NotificationHandler() {
	}

	public static void show(Context context, PushMessage message) {
		PushLog.log("notification " + message);
	}
}
