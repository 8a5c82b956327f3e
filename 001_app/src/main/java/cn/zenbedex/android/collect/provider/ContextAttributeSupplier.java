package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

/**
 * Defers attribute collection until get() is called. The stored context is passed on every call.
 */
final class ContextAttributeSupplier implements InfoProvider {
    private final Context context;

    private ContextAttributeSupplier(Context context) {
        this.context = context;
    }

    public static ContextAttributeSupplier create(Context context) {
        return new ContextAttributeSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectAttributes(context);
    }
}
