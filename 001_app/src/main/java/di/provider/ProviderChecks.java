/*
 * Static null guards used by the providers. Each guard throws on null, and requireNonNull and
 * checkProvidesResult return a non-null value unchanged so calls can be chained.
 */
package di.provider;

public final class ProviderChecks {

    public static <T> void checkSet(T value, Class<T> clazz) {
        if (value == null) {
            // The message uses the canonical name of the expected type, followed by "must be set".
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkProvidesResult(T value) {
        if (value == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
    
}
