/*
 * Wraps a Context and an ActivityManager, both fixed when create() builds the instance, and on
 * every get() passes them to DeviceInfoCollector.getActivityInfo and returns its result as a plain
 * Object.
 */
package cn.zenbedex.android.collect.provider;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class ActivityProvider implements InfoProvider {
    private final Context context;
    private final ActivityManager manager;

    private ActivityProvider(Context context, ActivityManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * The constructor is private, so this factory is the only way in; each call gives a new
     * wrapper.
     */
    public static ActivityProvider create(Context context, ActivityManager manager) {
        return new ActivityProvider(context, manager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getActivityInfo(context, manager);
    }
}
