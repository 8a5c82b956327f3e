package app.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class ProvideNotificationManagerFactory implements q7.d_2 {
  /**
   * Callers receive the NotificationManagerCompat that the AppModule method below returns for
   * context.
   */
  public static NotificationManagerCompat provide(AppModule instance,
      Context context) {
    return q7.c_2.c(instance.provideNotificationManager(context));
  }
}
