/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.settings2;

import cn.zenbedex.android.settings.TlsConfig;
import cn.zenbedex.android.settings.TlsSettings;

/** The settings when no usable answer came: no config of its own, every flag on. */
public class EmptySettings implements TlsSettings {
    @Override
    public TlsConfig getConfig() {
        return new FeatureFlags();
    }

    @Override
    public boolean hasConfig() {
        return false;
    }
}
