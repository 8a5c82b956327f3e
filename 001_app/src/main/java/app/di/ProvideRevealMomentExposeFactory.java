/*
 * Static provider that builds a RevealMomentExpose through AppModule from the context and throws
 * if the module returns null.
 */
package app.di;

import android.content.Context;

import app.moments.data.RevealMomentExpose;

public final class ProvideRevealMomentExposeFactory {
  public static RevealMomentExpose provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUploadHelper(context));
  }
}
