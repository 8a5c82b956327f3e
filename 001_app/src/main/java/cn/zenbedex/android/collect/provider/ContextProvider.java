/*
 * Forwards the stored Context to DeviceInfoCollector.getContextInfo on every get, with no caching.
 * Instances come only from create, because the constructor is private.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class ContextProvider implements InfoProvider{
    private Context context;

    private ContextProvider(final Context context) {
        this.context = context;
    }

    public static ContextProvider create(final Context context) {
        return new ContextProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getContextInfo(context);
    }
}
