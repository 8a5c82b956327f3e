/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.shell;

import java.util.Map;

import cn.zenbedex.android.common.ResultCallback;

/** Receives the settings answer of the collector SoInitTask starts; it keeps the last one. */
final class CollectCallback implements ResultCallback {
    final SoInitTask task;
    Map last;

    CollectCallback(SoInitTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Map map) {
        last = map;
    }
}
