/*
 * Firebase component factory that builds a new ChatService on each create call, passing in the
 * ConfigProvider the container resolves.
 */
package component;

import app.mlkit.feature.ChatService;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import core.ConfigProvider;

public final class ChatServiceFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return new ChatService(container.get(ConfigProvider.class));
    }
}
