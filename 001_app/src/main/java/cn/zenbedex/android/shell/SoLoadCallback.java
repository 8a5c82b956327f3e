/*
 * Handles the outcome of loading a native library. On start it sets FMAgent.loadSoStatus to 100
 * and passes setup to a new named thread that runs SoInitTask with this callback's contexts and
 * library name. On error it sets the status to 2, records the error and notifies the registered
 * FMCallback, if there is one.
 */
package cn.zenbedex.android.shell;

import android.content.Context;

import cn.zenbedex.android.collect.callback.LoadCallback;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.inter.FMCallback;

final class SoLoadCallback implements LoadCallback {

    final Context appContext;
    final Context shellContext;
    final String soName;

    public SoLoadCallback(Context appContext, Context shellContext, String soName) {
        this.appContext = appContext;
        this.shellContext = shellContext;
        this.soName = soName;
    }

    @Override
    public void onStart() {
        FMAgent.loadSoStatus = 100;
        Thread soInitThread = new Thread(new SoInitTask(this));
        soInitThread.setName(FMAgent.linkxxxxx("", 5));
        soInitThread.start();
    }

    @Override
    public void onError(Throwable throwable) {
        FMAgent.loadSoStatus = 2;
        // A null throwable still records an entry, using a fixed message in place of getMessage().
        CollectorError.addError(CollectorError.TYPE.ERROR_INIT_LOAD_SO_ERROR, throwable != null ? throwable.getMessage() : FMAgent.linkxxxxx("", 65));

        // The callback field is read once into a local, so the null check and the call use the
        // same reference even if the field is replaced meanwhile.
        FMCallback fmCallBack = FMAgent.mfmCallBack;
        if (fmCallBack != null) {
            fmCallBack.onEvent(FMAgent.onEvent(shellContext));
        }
    }
}
