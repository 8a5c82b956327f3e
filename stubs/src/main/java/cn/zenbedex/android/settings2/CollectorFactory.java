/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.settings2;

import java.lang.ref.WeakReference;
import java.util.Observer;

import cn.zenbedex.android.common.ResultCallback;
import cn.zenbedex.android.settings.TlsSettings;

/** Makes the settings a collector starts with, and notifies settings observers. */
public final class CollectorFactory {
    private CollectorFactory() {
    }

    /** Settings with no config yet (every flag on). */
    public static TlsSettings create() {
        return new SettingsHolder();
    }

    /**
     * Settings named after the collector that fetches them; that fetch belongs to the native
     * helper, which is not to be had, so the callback is never answered.
     */
    public static TlsSettings create(String name, ResultCallback callback) {
        SettingsHolder holder = new SettingsHolder();
        holder.setName(name);
        return holder;
    }

    /** Tells the observer, if it is still reachable, that the setting under key changed. */
    public static void notifyObserver(String key, WeakReference observerRef) {
        Object observer = observerRef == null ? null : observerRef.get();
        if (observer instanceof Observer) {
            ((Observer) observer).update(null, key);
        }
    }
}
