/*
 * Pairs a Context with a caller-supplied WifiManager and returns DeviceInfoCollector.getWifiInfo
 * for the two on each get. Both fields are final, so a provider always queries the same manager
 * and recomputes every time.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class WifiProvider implements InfoProvider{

    private final Context context;
    private final WifiManager wifiManager;

    private WifiProvider(final Context context, final WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    public static WifiProvider create(final Context context, final WifiManager wifiManager) {
        return new WifiProvider(context, wifiManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWifiInfo(context, wifiManager);
    }
}
