package app.di;

import android.content.Context;

import app.moments.data.RevealMomentExpose;

public final class ProvideRevealMomentExposeFactory implements q7.d_2 {
  /**
   * Callers receive a RevealMomentExpose built by one AppModule call with the context.
   */
  public static RevealMomentExpose provide(AppModule instance,
      Context context) {
    return q7.c_2.c(instance.provideUploadHelper(context));
  }
}
