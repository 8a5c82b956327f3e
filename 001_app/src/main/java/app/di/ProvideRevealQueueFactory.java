package app.di;

import android.content.Context;

import app.ui.RevealQueue;

public final class ProvideRevealQueueFactory implements q7.d_2 {
  /**
   * Callers receive a RevealQueue built by one AppModule call with the context.
   */
  public static RevealQueue provide(AppModule instance, Context context) {
    return q7.c_2.c(instance.provideMediaPicker(context));
  }
}
