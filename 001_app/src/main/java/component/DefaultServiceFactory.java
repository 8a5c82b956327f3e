/*
 * Firebase component factory that ignores the container and returns a new Registrar every time
 * create runs.
 */
package component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import core.Registrar;

public final class DefaultServiceFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new Registrar();
    }
}
