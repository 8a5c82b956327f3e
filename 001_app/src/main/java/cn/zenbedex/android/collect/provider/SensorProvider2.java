package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

/**
 * One shared instance whose get() returns DeviceInfoCollector.getSensorInfo(), called again on
 * every request without any Context.
 */
final class SensorProvider2 implements InfoProvider {
    private static SensorProvider2 instance = new SensorProvider2();

    public static SensorProvider2 getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorInfo();
    }

    public SensorProvider2() {
    }
}
