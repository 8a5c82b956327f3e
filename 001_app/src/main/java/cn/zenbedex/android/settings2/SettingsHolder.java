/*
 * Holds an optional TlsConfig set from outside, plus a name.
 */
package cn.zenbedex.android.settings2;

import cn.zenbedex.android.settings.TlsConfig;
import cn.zenbedex.android.settings.TlsSettings;

public class SettingsHolder implements TlsSettings {

    private TlsConfig config;
    private String name;

    @Override
    public boolean hasConfig() {
        return config != null;
    }

    @Override
    public TlsConfig getConfig() {
        // When no config has been set, each call builds a new all-true FeatureFlags, so flags
        // disabled on that object are not kept.
        return config == null ? new FeatureFlags() : config;
    }

    public void setConfig(TlsConfig config) {
        this.config = config;
    }


    public void setName(String name) {
        this.name = name;
    }
}
