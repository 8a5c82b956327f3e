package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

/**
 * Holds no state. Every get() delegates straight to collectEmpty.
 */
final class EmptySupplier implements InfoProvider {
    private EmptySupplier() { }
    public static EmptySupplier create() {
        return new EmptySupplier();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectEmpty();
    }
}
