package app.di;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class ProvideWechatApiFactory {
  /**
   * Callers receive the IWXAPI instance that NetworkModule builds from the given context.
   */
  public static IWXAPI provide(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWechatApi(context));
  }
}
