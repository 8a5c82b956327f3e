/*
 * Keeps the Context passed to create() and, each time get() is called, hands it to
 * DeviceInfoCollector.getTelephonyInfo and returns that result as an Object.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class TelephonyProvider implements InfoProvider {

    private final Context context;

    private TelephonyProvider(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static TelephonyProvider create(Context context) {
        return new TelephonyProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getTelephonyInfo(context);
    }
}
