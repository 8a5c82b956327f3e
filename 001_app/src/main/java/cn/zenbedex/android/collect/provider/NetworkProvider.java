/*
 * One shared instance whose get() returns DeviceInfoCollector.getNetworkInfo() and lets any
 * Throwable from it propagate.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class NetworkProvider implements InfoProvider {
  private static NetworkProvider instance = new NetworkProvider();

  public static NetworkProvider getInstance() {
    return instance;
  }

  @Override
  public Object get() throws Throwable {
    return DeviceInfoCollector.getNetworkInfo();
  }

  public NetworkProvider() {
  }
}
