/*
 * One shared instance whose get() returns DeviceInfoCollector.getProcessInfo(), which needs no
 * Context or other input.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class ProcessProvider implements InfoProvider {
    private static ProcessProvider instance = new ProcessProvider();

    public static ProcessProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getProcessInfo();
    }

    public ProcessProvider() {
    }
}
