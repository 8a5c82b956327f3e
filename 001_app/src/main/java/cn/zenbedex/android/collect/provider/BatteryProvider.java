/*
 * Keeps the Context given to create() and, on each get(), asks DeviceInfoCollector.getBatteryInfo
 * again with it; this class stores no result between calls.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class BatteryProvider implements InfoProvider {
  private Context context;

  private BatteryProvider(Context context) {
    this.context = context;
  }

  public static BatteryProvider create(Context context) {
    return new BatteryProvider(context);
  }

  @Override
  public Object get() {
    return DeviceInfoCollector.getBatteryInfo(context);
  }
}
