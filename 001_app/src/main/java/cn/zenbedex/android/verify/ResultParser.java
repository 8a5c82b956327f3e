/*
 * Turns a result string into TlsSettings, given a key pair and the last accepted timestamp.
 */
package cn.zenbedex.android.verify;

import java.security.PrivateKey;
import java.security.PublicKey;

import cn.zenbedex.android.settings.TlsSettings;

public interface ResultParser {
    TlsSettings parse(String result, PublicKey publicKey, PrivateKey privateKey, String lastTimeStamp);
}
