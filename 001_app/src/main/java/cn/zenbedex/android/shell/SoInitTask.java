/*
 * Runs collector setup on the worker thread that SoLoadCallback.onStart starts. It records an
 * error entry and the start time, and waits if it starts too soon after FMAgent.JTime. Then, under
 * the FMAgent class lock, it creates the shared collector once, stores the application context,
 * picks the settings and loads the collector.
 */
package cn.zenbedex.android.shell;

import cn.zenbedex.android.collect.CollectorImpl;
import cn.zenbedex.android.collect.config.Constants;
import cn.zenbedex.android.common.ContextHolder;
import cn.zenbedex.android.common.util.LogUtil;
import cn.zenbedex.android.settings.TlsSettings;
import cn.zenbedex.android.settings2.CollectorFactory;
import cn.zenbedex.android.shell.common.CollectorError;

class SoInitTask implements Runnable {

    final SoLoadCallback callback;

    public SoInitTask(SoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CollectorError.addError(CollectorError.TYPE.ERROR_SHORT_INTERVAL, FMAgent.linkxxxxx("", 9));
        FMAgent.mLastInitTime = System.currentTimeMillis();
        // Example: if JTime was set 800 ms before mLastInitTime, the gap is under 1500, so the
        // thread sleeps a full 1500 ms, not the 700 ms left. A JTime of 0 skips the wait. If the
        // sleep is interrupted, the stack trace is printed and setup goes on.
        if (FMAgent.JTime != 0 && FMAgent.mLastInitTime - FMAgent.JTime < 1500) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Locking on FMAgent.class makes concurrent tasks run one at a time, so only one
        // CollectorImpl is created and no two load calls overlap.
        synchronized (FMAgent.class) {
            if (FMAgent.mFmInter == null) {
                FMAgent.mFmInter = new CollectorImpl();
            }

            ContextHolder.init(callback.appContext);
            // When openConfigCollect is set, the config collector builds the settings and gets a
            // CollectCallback bound to this task; otherwise the factory's default settings are
            // used.
            TlsSettings settings = FMAgent.openConfigCollect ? CollectorFactory.create(Constants.CONFIG_COLLECTOR, new CollectCallback(SoInitTask.this)) : CollectorFactory.create();
            FMAgent.mFmInter.load(callback.shellContext, callback.soName, FMAgent.mDownLatch, settings);
            LogUtil.info(FMAgent.linkxxxxx("", 53));
        }
    }
}
