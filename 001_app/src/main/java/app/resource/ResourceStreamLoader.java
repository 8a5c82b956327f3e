/*
 * Opens classpath resources relative to this class, logging a warning when the path is not found.
 */
package app.resource;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import provider.ResourceProvider;

public final class ResourceStreamLoader implements ResourceProvider {
    public static final Logger LOGGER = Logger.getLogger(ResourceStreamLoader.class.getName());

    @Override
    public InputStream openResource(String resourcePath) {
        InputStream in = ResourceStreamLoader.class.getResourceAsStream(resourcePath);
        if (in == null) {
            // The null is logged and still returned, so callers must handle a missing resource
            // themselves.
            LOGGER.log(Level.WARNING, String.format("File %s not found", resourcePath));
        }
        return in;
    }
}
