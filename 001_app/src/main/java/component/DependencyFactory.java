/*
 * Firebase component factory that wraps the container's ClockSource in a new ClockSync on each
 * create call.
 */
package component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import core.ClockSource;
import core.ClockSync;

public final class DependencyFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ClockSync(container.get(ClockSource.class));
    }
}
