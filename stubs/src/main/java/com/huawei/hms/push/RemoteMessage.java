/*
 * Stand-in for a device push service (Huawei HMS push), which is not served: not the real SDK.
 * Only the members the app calls.
 */
package com.huawei.hms.push;

public class RemoteMessage {

	private final String data;
	private final Notification notification;

	public RemoteMessage(String data, Notification notification) {
		this.data = data;
		this.notification = notification;
	}

	public String getData() {
		return data;
	}

	public Notification getNotification() {
		return notification;
	}

	public static class Notification {

		private final String body;

		public Notification(String body) {
			this.body = body;
		}

		public String getBody() {
			return body;
		}
	}
}
