package app.mlkit.feature;

import core.ConfigProvider;

/**
 * Built by component.ChatServiceFactory from the container's ConfigProvider.
 */
public class ChatService {
    private final ConfigProvider configProvider;

    public ChatService(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }
}
