package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

/**
 * Collects the context id on each get() call. The supplier keeps nothing but the context.
 */
final class ContextIdSupplier implements InfoProvider {
    private final Context context;

    private ContextIdSupplier(Context context) {
        this.context = context;
    }

    public static ContextIdSupplier create(Context context) {
        return new ContextIdSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectContextId(context);
    }
}
