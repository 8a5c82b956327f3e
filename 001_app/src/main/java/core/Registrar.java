package core;

/**
 * The service that component.DefaultServiceFactory builds with no dependencies; ProviderFactory
 * hands a provider of it to ServiceProvider.
 */
public class Registrar {
    public Registrar() {
    }
}
