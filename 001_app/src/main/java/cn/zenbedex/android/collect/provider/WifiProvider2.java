/*
 * Keeps the Context passed to create() and, on every get(), hands it to
 * DeviceInfoCollector.getWifiInfo, returning that result as an Object without caching it.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class WifiProvider2 implements InfoProvider {
    /**
     * Set once in the constructor and never changed here.
     */
    private Context context;

    private WifiProvider2(Context context) {
        this.context = context;
    }

    public static WifiProvider2 create(Context context) {
        return new WifiProvider2(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWifiInfo(context);
    }
}
