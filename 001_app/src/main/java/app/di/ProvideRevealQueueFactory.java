/*
 * Static provider that builds a RevealQueue through AppModule from the context and throws on a
 * null result.
 */
package app.di;

import android.content.Context;

import app.ui.RevealQueue;

public final class ProvideRevealQueueFactory {
  public static RevealQueue provide(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMediaPicker(context));
  }
}
