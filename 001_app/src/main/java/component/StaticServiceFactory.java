/*
 * Firebase component factory that ignores the container and returns whatever
 * ClockSource.getInstance gives, instead of constructing a new object.
 */
package component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import core.ClockSource;

public final class StaticServiceFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return ClockSource.getInstance();
    }
}
