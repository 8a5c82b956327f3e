/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.shell;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import cn.zenbedex.android.collect.CollectorImpl;
import cn.zenbedex.android.shell.inter.FMCallback;

/** The SDK's entry state: load status, the collector, the callback and init times. */
public final class FMAgent {
    public static volatile int loadSoStatus;
    public static FMCallback mfmCallBack;
    public static long mLastInitTime;
    public static long JTime;
    public static CollectorImpl mFmInter;
    public static boolean openConfigCollect;
    public static final CountDownLatch mDownLatch = new CountDownLatch(1);

    private FMAgent() {
    }

    /**
     * The SDK's hidden strings stay hidden: they are read through its native helper, which is not
     * loaded, so every one answers empty.
     */
    public static String linkxxxxx(String encoded, int key) {
        return "";
    }

    /** The collected device data for the callback: none, the native helper is not loaded. */
    public static String onEvent(Context context) {
        return "";
    }
}
