/*
 * Firebase component factory that gives ServiceProvider a Provider of Registrar rather than an
 * instance, which leaves the lookup to ServiceProvider.
 */
package component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import core.Registrar;
import core.ServiceProvider;

public final class ProviderFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ServiceProvider(container.getProvider(Registrar.class));
    }
}
