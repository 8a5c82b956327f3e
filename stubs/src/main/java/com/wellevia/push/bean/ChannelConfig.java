/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * vendor channel keys as its server answers them, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.bean;

public class ChannelConfig {
    /** One vendor's app id and secret. */
    public static class SecretPair {
        public String channelAppId;
        public String channelSecret;
    }

    private SecretPair channelSecretPair;
    private SecretPair xiaomiSecretPair;

    public SecretPair getChannelSecretPair() {
        return channelSecretPair;
    }

    public SecretPair getXiaomiSecretPair() {
        return xiaomiSecretPair;
    }
}
