/*
 * Stateless provider: get() returns DeviceInfoCollector.getConfig(), and create() hands out a new
 * instance each call.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class ConfigProvider implements InfoProvider {
    private ConfigProvider() {
    }

    public static ConfigProvider create() {
        return new ConfigProvider();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getConfig();
    }
}
