/*
 * Firebase component factory that builds a ComponentRegistry from the container's set of
 * ComponentRegistration entries, such as the one SetEntryFactory produces.
 */
package component;

import app.component.ComponentRegistry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SetFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ComponentRegistry(container.setOf(ComponentRegistry.ComponentRegistration.class));
    }
}
