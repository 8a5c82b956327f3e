package cn.zenbedex.android.collect.provider;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class StringValueSupplier implements InfoProvider {
    private Context context;
    /**
     * Static, so create(String) changes the value seen by every instance, including ones built
     * from a Context.
     */
    private static String value;
    private static StringValueSupplier instance = new StringValueSupplier();

    private StringValueSupplier() { }

    /**
     * Returns the shared instance, whose context is null. An empty value makes get() pass null to
     * the collector.
     */
    public static StringValueSupplier create(String value) {
        StringValueSupplier.value = value;
        return instance;
    }

    private StringValueSupplier(Context context) {
        this.context = context;
    }

    public static StringValueSupplier create(Context context) {
        return new StringValueSupplier(context);
    }

    // Returns the preset value, or collects one when none was set.
    @Override
    public Object get() {
        if (TextUtils.isEmpty(value)) {
            return DeviceInfoCollector.collectStringValue(context);
        }
        return value;
    }
}
