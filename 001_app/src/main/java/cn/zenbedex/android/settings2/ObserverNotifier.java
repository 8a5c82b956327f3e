/*
 * Runnable that passes its key and a weak reference to an observer to
 * CollectorFactory.notifyObserver. The weak reference does not keep the observer reachable, and
 * any Throwable is ignored.
 */
package cn.zenbedex.android.settings2;

import java.lang.ref.WeakReference;
import java.util.Observer;

/**
 * Notify
 */
class ObserverNotifier implements Runnable {

    private WeakReference observerRef;

    private String key;

    public ObserverNotifier(String key, Observer observer) {
        this.key = key;
        observerRef = new WeakReference(observer);
    }

    @Override
    public void run() {
        try {
            CollectorFactory.notifyObserver(key, observerRef);
        } catch (Throwable e) {     // NOSONAR
        }
    }
}
