/*
 * Stand-in for a device push service (the Getui push SDK), which is not served: not the real SDK.
 * Only the members the app calls: a notification the SDK showed, with its ids and texts.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {

	private final String messageId;
	private final String taskId;
	private final String title;
	private final String content;

	public GTNotificationMessage(String messageId, String taskId, String title, String content) {
		this.messageId = messageId;
		this.taskId = taskId;
		this.title = title;
		this.content = content;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "GTNotificationMessage(messageId=" + messageId + ", taskId=" + taskId + ", title=" + title + ")";
	}
}
