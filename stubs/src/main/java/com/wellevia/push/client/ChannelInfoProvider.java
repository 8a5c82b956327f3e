package com.wellevia.push.client;

/**
 * Stand-in for the one-push aggregator SDK's (com.wellevia.push) vendor channel settings, which
 * no registry serves: the app id and secret of each vendor push.
 */
public class ChannelInfoProvider {

    /** One vendor's app id and secret. */
    public static class ClientConfig {
        private final String appId;
        private final String appSecret;

        public ClientConfig(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }

    ClientConfig hms;
    ClientConfig xiaoMi;
    ClientConfig oppo;
    ClientConfig vivo;

    public ClientConfig getHmsClientConfig() {
        return hms;
    }

    public ClientConfig getXiaoMiClientConfig() {
        return xiaoMi;
    }

    public ClientConfig getOppoClientConfig() {
        return oppo;
    }

    public ClientConfig getVivoClientConfig() {
        return vivo;
    }

    public void setHmsClientConfig(ClientConfig config) {
        hms = config;
    }

    public void setXiaoMiClientConfig(ClientConfig config) {
        xiaoMi = config;
    }

    public void setOppoClientConfig(ClientConfig config) {
        oppo = config;
    }

    public void setVivoClientConfig(ClientConfig config) {
        vivo = config;
    }
}
