/*
 * Firebase component factory that contributes one ComponentRegistration, pairing the ServiceKey
 * class with a Provider of GatewayClient. Entries of this type are what SetFactory collects
 * through setOf.
 */
package component;

import app.component.ComponentRegistry;
import app.component.ServiceKey;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import gateway.GatewayClient;

public final class SetEntryFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ComponentRegistry.ComponentRegistration(ServiceKey.class, (com.google.firebase.inject.Provider) container.getProvider(GatewayClient.class));
    }
}
