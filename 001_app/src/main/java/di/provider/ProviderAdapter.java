package di.provider;

import javax.inject.Provider;

public final class ProviderAdapter {

    /**
     * Returns the provider itself if it is already a {@link ScopedProvider}, otherwise a
     * {@link ScopedProvider} that delegates to it.
     */
    public static <T> ScopedProvider<T> asScoped(Provider<T> provider) {
        // A null provider throws NullPointerException.
        ProviderChecks.requireNonNull(provider);

        if (provider instanceof ScopedProvider) {
            return (ScopedProvider<T>) provider;
        }

        // This wrapper caches nothing, so each get calls through to the delegate.
        return new ScopedProvider<T>() {
            @Override
            public T get() {
                return provider.get();
            }
        };
    }

}
