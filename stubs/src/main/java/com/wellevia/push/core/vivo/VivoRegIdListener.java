/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * answer of the Vivo registration id, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.core.vivo;

import com.vivo.push.listener.IPushQueryActionListener;

class VivoRegIdListener implements IPushQueryActionListener {
    private final VivoStateListener stateListener;

    VivoRegIdListener(VivoStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onSuccess(String regId) {
        VivoTokenHandler.getInstance().handleToken(stateListener.context, regId);
    }

    @Override
    public void onFail(Integer code) {
        VivoTokenHandler.getInstance().handleToken(stateListener.context, "");
    }
}
