/*
 * One shared instance whose get() calls DeviceInfoCollector.getCameraInfo, which takes no
 * arguments.
 */
package cn.zenbedex.android.collect.provider;

import cn.zenbedex.android.collect.provider.base.InfoProvider;

final class CameraProvider implements InfoProvider {
    /**
     * Built when the class loads, though the public constructor still allows other instances.
     */
    private static CameraProvider instance = new CameraProvider();

    public static CameraProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getCameraInfo();
    }

    public CameraProvider() {
    }
}
