/*
 * Holds one process-wide notification-click listener in a static field, with no instances. The app
 * sets the listener, and the push code reads it back to hand it custom click actions with their
 * extras.
 */
package com.tortatix.push;

import android.content.Context;

import java.util.Map;

/** Entry of the support push: holds the app's custom notification-click listener. */
public final class PushAgent {

	private static NotificationClickListener sNotificationClickListener;

	private PushAgent() {
	}

	public static NotificationClickListener getPushSDKNotificationClickListener() {
		return sNotificationClickListener;
	}

	public static void setPushSDKNotificationClickListener(NotificationClickListener listener) {
		sNotificationClickListener = listener;
	}

	public interface NotificationClickListener {

		void dealWithCustomAction(Context context, Map<String, Object> extra);
	}
}
