/*
 * Stand-in for the one-key (carrier number) login SDK, which is not served: not the real SDK.
 * Callback of the pre-login (accelerate) step.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
