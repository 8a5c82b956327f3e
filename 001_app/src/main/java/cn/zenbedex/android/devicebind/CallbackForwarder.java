/*
 * Adapts the connection layer's IdentifierCallback to a ResultCallback: each source reported ready
 * is passed, together with the stored callback, to ResultCallback.dispatch.
 */
package cn.zenbedex.android.devicebind;

import cn.zenbedex.android.devicebind.connection.IdentifierCallback;
import cn.zenbedex.android.devicebind.connection.IdentifierSource;

class CallbackForwarder implements IdentifierCallback {
    final ResultCallback callback;

    public CallbackForwarder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSourceReady(IdentifierSource id) {
        ResultCallback.dispatch(callback, id);
    }
}
