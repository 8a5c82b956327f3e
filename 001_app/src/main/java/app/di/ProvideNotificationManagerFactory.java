/*
 * Static provider that returns the NotificationManagerCompat built by AppModule for the context;
 * checkNotNullFromProvides throws if the module yields null.
 */
package app.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class ProvideNotificationManagerFactory {
  public static NotificationManagerCompat provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
