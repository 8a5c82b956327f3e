/*
 * Scoped provider that memoizes its delegate's result, so every get returns the same instance. The
 * fast path reads the volatile instance without locking. Only while instance still holds the
 * UNINITIALIZED sentinel does get enter the synchronized resolveInstance. That method checks
 * again, calls the delegate once, verifies any value a reentrant call already stored, and then
 * drops the delegate.
 */
package di.provider;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements ScopedProvider<T> {

  /**
   * The sentinel is a unique object, so it cannot collide with a real result, and a null result is
   * cached like any other value.
   */
  public static final Object UNINITIALIZED = new Object();

  /** Provider that is reset to null after instance is initialized. */
  public volatile ScopedProvider<T> provider;
  /** The instance we get from the provider, or the UNINITIALIZED object. */
  public volatile Object instance = UNINITIALIZED;

  public static <T> ScopedProvider<T> wrap(ScopedProvider<T> delegate) {
    ProviderChecks.requireNonNull(delegate);

    if (delegate instanceof DoubleCheckProvider) {
      // don't double-wrap.
      return delegate;
    }

    return new DoubleCheckProvider<T>(delegate);
  }

  @Deprecated
  public static <P extends Provider<T>, T> Provider<T> wrapLegacy(P delegate) {
    return DoubleCheckProvider.wrap(ProviderAdapter.asScoped(delegate));
  }

  public DoubleCheckProvider(ScopedProvider<T> delegate) {
    this.provider = delegate;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      result = resolveInstance();
    }
    return (T) result;
  }

  public final synchronized Object resolveInstance() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      ScopedProvider<T> provider = this.provider;
      // Runs while holding the lock. Java monitors are reentrant, so if the delegate calls back
      // into get on the same thread, that inner call may store an instance first.
      result = provider.get();

      // The field is read again here rather than reusing the earlier read, because a recursive
      // call during provider.get() may have stored a value that must match this one.
      instance = reentrantCheck(instance, result);

      // Clearing the delegate lets it be garbage collected. Later calls never reach it, because
      // instance no longer holds the sentinel.
      this.provider = null;
    }

    return result;
  }

  /**
   * Fails when a recursive call already stored an instance different from the new one.
   */
  public static Object reentrantCheck(Object oldValue, Object newValue) {
    if (oldValue != UNINITIALIZED) {
      if (oldValue != newValue) {
        throw new IllegalStateException(
            "Scoped provider was invoked recursively returning "
                + "different results: "
                + oldValue
                + " & "
                + newValue
                + ". This is likely due to a "
                + "circular dependency.");
      } else {
        return newValue;
      }
    }

    return newValue;
  }

}
