/*
 * Holds a Context and a LocationManager and reports location status as the Integer that
 * DeviceInfoCollector.getLocationStatus returns. Callers can use either getStatus or the
 * InfoProvider get.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class LocationProvider implements InfoProvider{
    private Context context;
    private final LocationManager locationManager;

    private LocationProvider(final Context context, final LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public Integer getStatus() {
        return DeviceInfoCollector.getLocationStatus(context, locationManager);
    }

    @Override
    public Object get() throws Throwable {
        // Delegates to getStatus, so both entry points share one lookup path and return the same
        // value.
        return getStatus();
    }

    public static LocationProvider create(final Context context, final LocationManager locationManager) {
        return new LocationProvider(context, locationManager);
    }
}
