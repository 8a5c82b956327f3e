/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * exception, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.exception;

public class PushException extends Exception {
    public PushException(String message) {
        super(message);
    }
}
