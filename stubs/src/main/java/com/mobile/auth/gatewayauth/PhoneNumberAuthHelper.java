/*
 * Stand-in for the one-key (carrier number) login SDK, which is not served: not the real SDK.
 * On this machine there is no carrier network, so every step reports "unavailable" through the
 * listeners and the app falls back to its own login by phone and SMS code.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    /** The code the stand-in reports: the environment does not support one-key login. */
    public static final String CODE_UNAVAILABLE = "600024";

    public static final String UNAVAILABLE =
        "{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"unavailable\"}";

    public static final int SERVICE_TYPE_LOGIN = 2;

    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) {
            listener.onTokenFailed(UNAVAILABLE);
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) {
            preLoginListener.onTokenFailed("", UNAVAILABLE);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed(UNAVAILABLE);
        }
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
