package core;

import com.google.firebase.inject.Provider;

/**
 * Holds the Registrar provider that component.ProviderFactory passes; the Registrar is only
 * resolved when the provider is read.
 */
public class ServiceProvider {
    private final Provider<Registrar> registrarProvider;

    public ServiceProvider(Provider<Registrar> registrarProvider) {
        this.registrarProvider = registrarProvider;
    }
}
