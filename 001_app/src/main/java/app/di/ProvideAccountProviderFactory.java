/*
 * Static provider that asks the AppModule for an AccountProvider built from the context and throws
 * if the module returns null.
 */
package app.di;

import android.content.Context;

import app.net.AccountProvider;

public final class ProvideAccountProviderFactory {
  public static AccountProvider provide(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRepository(context));
  }
}
