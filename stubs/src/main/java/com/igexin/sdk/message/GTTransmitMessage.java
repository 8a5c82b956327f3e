/*
 * Stand-in for a device push service (the Getui push SDK), which is not served: not the real SDK.
 * Only the members the app calls: a pass-through message, its ids and its payload.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

	private final String messageId;
	private final String taskId;
	private final byte[] payload;

	public GTTransmitMessage(String messageId, String taskId, byte[] payload) {
		this.messageId = messageId;
		this.taskId = taskId;
		this.payload = payload;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getTaskId() {
		return taskId;
	}

	public byte[] getPayload() {
		return payload;
	}
}
