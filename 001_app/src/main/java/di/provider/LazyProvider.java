/*
 * Memoizing provider without locking: the first get calls the delegate, stores the result and then
 * drops the delegate. Later calls return the stored value directly.
 */
package di.provider;

public final class LazyProvider<T> implements ScopedProvider<T> {
  public static final Object UNINITIALIZED = new Object();
  public volatile ScopedProvider<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public static <T> ScopedProvider<T> wrap(ScopedProvider<T> delegate) {
    // Returns the delegate unchanged when it already memoizes, whether it is a LazyProvider or a
    // DoubleCheckProvider. Otherwise it rejects null before wrapping.
    return !(delegate instanceof LazyProvider) && !(delegate instanceof DoubleCheckProvider) ? new LazyProvider<T>(ProviderChecks.requireNonNull(delegate)) : delegate;
  }

  public LazyProvider(ScopedProvider<T> delegate) {
    this.provider = delegate;
  }

  @SuppressWarnings("unchecked")
  public T get() {
    Object i = this.instance;
    if (i == UNINITIALIZED) {
      ScopedProvider factory = this.provider;
      // might be null - that means we already resolved the factory, so get the new value of instance
      if (factory == null) {
        return (T) this.instance;
      }
      i = factory.get();
      // Storing instance before clearing provider means that any caller that sees a null provider
      // also sees the stored value.
      this.instance = i;
      this.provider = null;
    }
    return (T) i;
  }
}
