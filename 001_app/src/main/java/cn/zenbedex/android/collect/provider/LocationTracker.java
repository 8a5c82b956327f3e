/*
 * LocationListener that keeps a single flag: any non-zero location sets hasFix, while a disabled
 * provider or an out-of-service or temporarily-unavailable status clears it.
 */
package cn.zenbedex.android.collect.provider;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class LocationTracker implements LocationListener {
    /**
     * Package-visible, so other classes here read it directly; false until the first usable
     * location.
     */
    boolean hasFix = false;

    @Override
    public void onLocationChanged(Location location) {
        // A location at exactly 0,0 does not count as a fix
        if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0)
            return;
        // A 0,0 reading returns earlier, leaving whatever value the flag already had.
        hasFix = true;
    }

    @Override
    public void onProviderDisabled(String p) {
        hasFix = false;
    }

    /**
     * Enabling the provider does not restore hasFix; only a new location does.
     */
    @Override
    public void onProviderEnabled(String p) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // AVAILABLE and any other status leave hasFix unchanged.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                hasFix = false;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                hasFix = false;
        }
    }
}
