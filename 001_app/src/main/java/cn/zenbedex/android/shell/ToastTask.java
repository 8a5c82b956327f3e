/*
 * Runnable that shows a fixed message as a long toast; Toast needs a thread with a Looper, usually
 * the main thread.
 */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {

    final Context context;

    public ToastTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, FMAgent.linkxxxxx("", 83), Toast.LENGTH_LONG).show();
    }
}
