/*
 * One shared instance whose get() returns DeviceInfoCollector.getSettings() and lets any Throwable
 * from it propagate.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class SettingsProvider implements InfoProvider {
  private static SettingsProvider instance = new SettingsProvider();

  public static SettingsProvider getInstance() {
    return instance;
  }

  @Override
  public Object get() throws Throwable {
    return DeviceInfoCollector.getSettings();
  }

  public SettingsProvider() {
  }
}
