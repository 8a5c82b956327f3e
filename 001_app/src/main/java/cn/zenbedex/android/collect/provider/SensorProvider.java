/*
 * Bundles a Context with caller-supplied SensorManager and WindowManager instances, all final. On
 * each get it passes the three to DeviceInfoCollector.getSensorInfo and returns whatever that
 * builds, without caching.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class SensorProvider implements InfoProvider{
    /**
     * The managers come in through create rather than being looked up here, so get itself does no
     * service lookup.
     */
    private final Context context;
    private final SensorManager sensorManager;
    private final WindowManager windowManager;

    private SensorProvider(final Context context, final SensorManager sensorManager, final WindowManager windowManager) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    public static SensorProvider create(final Context context, final SensorManager sensorManager, final WindowManager windowManager) {
        return new SensorProvider(context, sensorManager, windowManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorInfo(context, sensorManager, windowManager);
    }
}
