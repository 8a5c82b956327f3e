/*
 * Static provider that returns the IWXAPI built by AppModule from the context and throws when the
 * module yields null.
 */
package app.di;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class ProvideWxApiFactory {
  public static IWXAPI provide(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWechatApi(context));
  }
}
