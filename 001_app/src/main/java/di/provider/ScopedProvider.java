/*
 * Marker subtype of Provider that adds no methods. The memoizing providers here wrap it and
 * recognise it by type.
 */
package di.provider;

import javax.inject.Provider;

@SuppressWarnings("ProviderGet")
public interface ScopedProvider<T> extends Provider<T> {
}
