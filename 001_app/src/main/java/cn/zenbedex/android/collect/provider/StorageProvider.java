/*
 * Keeps the Context passed to create() and, on every get(), hands it to
 * DeviceInfoCollector.getStorageInfo, returning that result as a plain Object without storing it.
 */
package cn.zenbedex.android.collect.provider;

import android.content.Context;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class StorageProvider implements InfoProvider {
    private final Context context;

    private StorageProvider(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static StorageProvider create(Context context) {
        return new StorageProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getStorageInfo(context);
    }
}
