/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * internal message of a vendor channel's result (status, code, text), with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.message;

public class PushMessage {
    private final int status;
    private final int code;
    private final String message;

    private PushMessage(Builder builder) {
        status = builder.status;
        code = builder.code;
        message = builder.message;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        private int status;
        private int code;
        private String message;

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PushMessage build() {
            return new PushMessage(this);
        }
    }
}
