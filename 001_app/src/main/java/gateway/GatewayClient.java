package gateway;

import core.ConfigProvider;

/**
 * Built by component.GatewayFactory from the container's ConfigProvider.
 */
public class GatewayClient {
    private final ConfigProvider configProvider;

    public GatewayClient(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }
}
