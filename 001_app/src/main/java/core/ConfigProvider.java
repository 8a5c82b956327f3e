package core;

/**
 * The container entry that GatewayClient and ChatService are built from.
 */
public class ConfigProvider {
}
