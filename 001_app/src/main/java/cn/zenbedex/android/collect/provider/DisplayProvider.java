/*
 * Shared instance whose get() returns DeviceInfoCollector.getDisplayFlag() through getFlag(), so
 * callers that need the Boolean can skip the Object cast.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class DisplayProvider implements InfoProvider {
    private static DisplayProvider instance = new DisplayProvider();

    public static DisplayProvider getInstance() {
        return instance;
    }

    public Boolean getFlag() {
        return DeviceInfoCollector.getDisplayFlag();
    }

    /**
     * Declares Throwable even though getFlag() declares nothing, which the InfoProvider signature
     * permits.
     */
    @Override
    public Object get() throws Throwable {
        return getFlag();
    }

    public DisplayProvider() {
    }
}
