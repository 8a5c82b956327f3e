/*
 * Each setter puts one vendor's id and secret into the shared ChannelInfoProvider, replacing its
 * earlier pair, and returns this.
 */
package com.wellevia.push.bean;

import com.wellevia.push.client.ChannelInfoProvider;

/**
 * Stand-in for the one-push aggregator SDK's (com.wellevia.push) builder of vendor push settings,
 * which no registry serves.
 */
public class WPPushPlatformConfigBuilder {

    private final ChannelInfoProvider provider = new ChannelInfoProvider();

    public WPPushPlatformConfigBuilder setMiPushConfig(String appId, String appKey) {
        provider.setXiaoMiClientConfig(new ChannelInfoProvider.ClientConfig(appId, appKey));
        return this;
    }

    public WPPushPlatformConfigBuilder setVivoPushConfig(String appId, String appKey) {
        provider.setVivoClientConfig(new ChannelInfoProvider.ClientConfig(appId, appKey));
        return this;
    }

    public WPPushPlatformConfigBuilder setHmsPushConfig(String appId, String appSecret) {
        provider.setHmsClientConfig(new ChannelInfoProvider.ClientConfig(appId, appSecret));
        return this;
    }

    public WPPushPlatformConfigBuilder setOppoPushConfig(String appKey, String appSecret) {
        provider.setOppoClientConfig(new ChannelInfoProvider.ClientConfig(appKey, appSecret));
        return this;
    }

    public ChannelInfoProvider getConfigProvider() {
        return provider;
    }
}
