/*
 * Firebase component factory that builds a new GatewayClient on each create call from the
 * ConfigProvider the container resolves.
 */
package component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import core.ConfigProvider;
import gateway.GatewayClient;

public final class GatewayFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new GatewayClient(container.get(ConfigProvider.class));
    }
}
