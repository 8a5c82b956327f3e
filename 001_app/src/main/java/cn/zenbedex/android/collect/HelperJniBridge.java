/*
 * Implements Supplier by forwarding each operation to the native HelperJNI.exprot entry point. An
 * integer code selects the operation, and the arguments are packed into an Object array in
 * parameter order. Every result comes back untyped, so callers must know what type each code
 * returns.
 */
package cn.zenbedex.android.collect;

import cn.zenbedex.android.collect.Supplier;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.security.PrivateKey;
import java.security.PublicKey;

final class HelperJniBridge
        implements Supplier {
    @Override
    public Object sign(byte[] data) {
        return HelperJNI.exprot(15, new Object[]{data});
    }

    @Override
    public Object generateKeys() {
        // Key generation passes an empty array rather than null, so the native side always
        // receives an array.
        return HelperJNI.exprot(13, new Object[0]);
    }

    @Override
    public Object encrypt(byte[] data) {
        return HelperJNI.exprot(14, new Object[]{data});
    }

    @Override
    public Object wrapKeys(PrivateKey privateK, PublicKey publicK) {
        return HelperJNI.exprot(16, new Object[]{privateK, publicK});
    }

    public HelperJniBridge() {
    }
}
