/*
 * Forwards a service connection to its provider's handleConnected. If that throws and a callback
 * is present, finishBinding still reports the provider as ready, so the caller gets an answer.
 * Disconnects are ignored.
 */
package cn.zenbedex.android.devicebind.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceConnectionImpl implements ServiceConnection {
    final BaseIdentifierProvider provider;

    public ServiceConnectionImpl(BaseIdentifierProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        try {
            provider.handleConnected(componentName, binder);
        } catch (Throwable t) {
            if(provider.callback != null){
                BaseIdentifierProvider.finishBinding(provider);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
