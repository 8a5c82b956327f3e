/*
 * Stand-in for the one-key (carrier number) login SDK, which is not served: not the real SDK.
 * Callback of the environment check and the login-token step.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
