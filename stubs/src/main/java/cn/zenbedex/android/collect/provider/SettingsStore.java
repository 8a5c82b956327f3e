/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.collect.provider;

/** Keeps the last setting value ConfigLoader found. */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private volatile String value;

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public void store(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }
}
