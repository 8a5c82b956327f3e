/*
 * Stateless InfoProvider whose get returns DeviceInfoCollector.getRuntimeInfo. create builds a
 * fresh instance each time.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class RuntimeInfoProvider implements InfoProvider {

    private RuntimeInfoProvider() {}

    public static RuntimeInfoProvider create() {
        return new RuntimeInfoProvider();
    }
    @Override
    public Object get() {
        return DeviceInfoCollector.getRuntimeInfo();
    }
}
