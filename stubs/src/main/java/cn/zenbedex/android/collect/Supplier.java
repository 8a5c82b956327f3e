/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.collect;

import java.security.PrivateKey;
import java.security.PublicKey;

/** The native helper's key and signing operations (HelperJniBridge), and the hidden strings. */
public interface Supplier {
    Object sign(byte[] data);

    Object generateKeys();

    Object encrypt(byte[] data);

    Object wrapKeys(PrivateKey privateK, PublicKey publicK);

    /** The SDK's hidden strings stay hidden (native helper not loaded): every one answers empty. */
    static String decode(String encoded, int key) {
        return "";
    }
}
