/*
 * Wraps one Context so that each InfoProvider.get call asks DeviceInfoCollector.getContextDetails
 * afresh. Nothing is cached, and the private constructor leaves create as the only factory.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class ContextInfoProvider implements InfoProvider{
    private Context context;

    private ContextInfoProvider(final Context context) {
        this.context = context;
    }

    public static ContextInfoProvider create(final Context context) {
        return new ContextInfoProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getContextDetails(context);
    }
}
