/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.collect;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import cn.zenbedex.android.settings.TlsSettings;

/**
 * The collector. Its engine lives in the native helper, which is not loaded: load applies the
 * settings and releases the latch, and the engine's state is empty.
 */
public class CollectorImpl {
    private final Engine engine = new Engine();
    private byte[] stored;

    public CollectorImpl() {
    }

    static Engine engine(CollectorImpl collector) {
        return collector.engine;
    }

    static void store(CollectorImpl collector, byte[] data) {
        collector.stored = data;
    }

    public void load(Context context, String soName, CountDownLatch latch, TlsSettings settings) {
        new LatchedTask(this, settings, latch).run();
        new ByteWriteTask(this).run();
    }

    /** The engine's settings and state. */
    static final class Engine {
        private TlsSettings settings;

        void configure(TlsSettings settings) {
            this.settings = settings;
        }

        byte[] serialize() {
            return new byte[0];
        }
    }
}
