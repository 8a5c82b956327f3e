/*
 * Holds a Context and an ActivityManager, both given to create(), and on every get() passes them
 * to DeviceInfoCollector.getProcessList, returning that result unchanged as an Object.
 */
package cn.zenbedex.android.collect.provider;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class ProcessListProvider implements InfoProvider {
    private final Context context;
    private final ActivityManager manager;

    private ProcessListProvider(Context context, ActivityManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * The constructor is private, so instances come only from here, one new object per call.
     */
    public static ProcessListProvider create(Context context, ActivityManager manager) {
        return new ProcessListProvider(context, manager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getProcessList(context, manager);
    }
}
