/*
 * Exposes DeviceInfoCollector.isSettingEnabled for one Context in two ways: directly through
 * isEnabled, and as an InfoProvider, where get returns the same boxed Boolean.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class SettingProvider implements InfoProvider{
    private Context context;

    private SettingProvider(final Context context) {
        this.context = context;
    }

    public Boolean isEnabled() {
        return DeviceInfoCollector.isSettingEnabled(context);
    }

    @Override
    public Object get() throws Throwable {
        return isEnabled();
    }

    public static SettingProvider create(Context context) {
        return new SettingProvider(context);
    }
}
