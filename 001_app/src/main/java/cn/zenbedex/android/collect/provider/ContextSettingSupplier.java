package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

/**
 * Each get() collects settings again from the stored context. Nothing is cached here.
 */
final class ContextSettingSupplier implements InfoProvider {
    private Context context;

    private ContextSettingSupplier(Context context) {
        this.context = context;
    }

    public static ContextSettingSupplier create(Context context) {
        return new ContextSettingSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectSettings(context);
    }
}
