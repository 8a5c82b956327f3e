/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.settings2;

import java.security.PrivateKey;
import java.security.PublicKey;

import cn.zenbedex.android.settings.TlsSettings;

/**
 * Builds the settings from a signed answer. Their content is encrypted for the SDK's native
 * helper, which is not to be had: no settings are read from it.
 */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static TlsSettings create(String encryptedInfo, PublicKey key, PrivateKey privateKey, String timeStamp) {
        return new EmptySettings();
    }
}
