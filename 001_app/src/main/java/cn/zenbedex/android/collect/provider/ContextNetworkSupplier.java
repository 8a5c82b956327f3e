package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

/**
 * Reads network state on each get() call rather than at creation.
 */
final class ContextNetworkSupplier implements InfoProvider {
    private final Context context;

    private ContextNetworkSupplier(Context context) {
        this.context = context;
    }

    public static ContextNetworkSupplier create(Context context) {
        return new ContextNetworkSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectNetwork(context);
    }
}
