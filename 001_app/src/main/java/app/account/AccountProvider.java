package app.account;

/**
 * Holds the entry point that app.res.WorkerComponent lists; nothing reads it through the component.
 */
public interface AccountProvider {
    interface AccountProviderEntryPoint {
    }
}
