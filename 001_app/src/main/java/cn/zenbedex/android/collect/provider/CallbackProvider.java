/*
 * Adapts a ResultCallback to InfoProvider. get hands the stored callback to
 * DeviceInfoCollector.get and returns its result unchanged, letting any Throwable through.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;
import cn.zenbedex.android.devicebind.ResultCallback;

final class CallbackProvider implements InfoProvider{

    private ResultCallback callback;

    private CallbackProvider(ResultCallback callback) {
        this.callback = callback;
    }

    public static CallbackProvider create(ResultCallback callback) {
        return new CallbackProvider(callback);
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.get(this.callback);
    }
}
