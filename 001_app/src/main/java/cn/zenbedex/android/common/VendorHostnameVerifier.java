/*
 * Accepts a host only when both the requested name and the session's peer host end with
 * ".vendor.example" and the platform default verifier also accepts it. For example,
 * "api.vendor.example" passes the suffix test, but "vendor.example" fails because of the leading
 * dot.
 */
package cn.zenbedex.android.common;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class VendorHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String host, SSLSession session) {
        if (!TextUtils.isEmpty(host) && host.endsWith(".vendor.example")) {
            String peerHost = session.getPeerHost();
            return peerHost != null && peerHost.endsWith(".vendor.example")
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
        }
        return false;
    }

    public VendorHostnameVerifier() {
    }
}
