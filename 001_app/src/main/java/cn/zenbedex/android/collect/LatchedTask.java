/*
 * Runnable that applies TLS settings to the collector's engine on another thread and then releases
 * a latch, so a thread waiting on that latch can proceed after configuration.
 */
package cn.zenbedex.android.collect;

import cn.zenbedex.android.settings.TlsSettings;

import java.util.concurrent.CountDownLatch;

class LatchedTask implements Runnable {
    final CollectorImpl collector;
    final TlsSettings settings;
    final CountDownLatch latch;

    public LatchedTask(CollectorImpl collector, TlsSettings settings,
                       CountDownLatch latch) {
        this.collector = collector;
        this.settings = settings;
        this.latch = latch;
    }

    @Override
    public void run() {
        CollectorImpl.engine(collector).configure(settings);
        // Counting down only after configure returns means a waiter never sees the engine before
        // the settings are applied.
        latch.countDown();
    }
}
