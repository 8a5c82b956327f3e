package com.wellevia.push.message;

/**
 * Stand-in for a message of the one-push aggregator SDK (com.wellevia.push), which no registry
 * serves: its id and the JSON "ext" the app reads.
 */
public class WPMessage {

    private String messageId;
    private String ext;

    public WPMessage() {
    }

    public WPMessage(String messageId, String ext) {
        this.messageId = messageId;
        this.ext = ext;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getExt() {
        return ext;
    }

    @Override
    public String toString() {
        return "WPMessage{messageId=" + messageId + ", ext=" + ext + "}";
    }
}
