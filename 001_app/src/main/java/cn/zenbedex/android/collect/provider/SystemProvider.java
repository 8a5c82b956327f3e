/*
 * One shared instance whose get() returns DeviceInfoCollector.getSystemInfo(), which takes no
 * arguments.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class SystemProvider implements InfoProvider {
    private static SystemProvider instance = new SystemProvider();

    public static SystemProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSystemInfo();
    }

    public SystemProvider() {
    }
}
