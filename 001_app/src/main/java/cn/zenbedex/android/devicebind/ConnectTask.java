/*
 * A Runnable that calls connect() on its identifier source when run. The result then arrives later
 * through that source's own callback.
 */
package cn.zenbedex.android.devicebind;

import cn.zenbedex.android.devicebind.connection.IdentifierSource;

class ConnectTask implements Runnable {

    final ResultCallback callback;
    final IdentifierSource source;

    public ConnectTask(ResultCallback callback, IdentifierSource source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void run() {
        source.connect();
    }

}
