package provider;

import java.io.InputStream;

/**
 * Opens a bundled resource by path; implemented by app.resource.ResourceStreamLoader.
 */
public interface ResourceProvider {
    InputStream openResource(String resourcePath);
}
