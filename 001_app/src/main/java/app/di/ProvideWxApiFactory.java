package app.di;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class ProvideWxApiFactory implements q7.d_2 {
  /**
   * Callers receive the IWXAPI instance that AppModule builds from the given context.
   */
  public static IWXAPI provide(AppModule instance, Context context) {
    return q7.c_2.c(instance.provideWechatApi(context));
  }
}
