/*
 * Base for identifier sources that get their data by binding to an Android service. connect()
 * calls bind(), which asks the subclass for the Intent and binds with a ServiceConnectionImpl. If
 * binding is refused or throws, bind() reports this provider to the callback at once. When the
 * service does connect, the subclass's handleConnected receives the binder, and
 * ServiceConnectionImpl falls back to finishBinding if that handler throws.
 */
package cn.zenbedex.android.devicebind.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public abstract class BaseIdentifierProvider extends BindingBase {

    private ServiceConnection serviceConnection;
    private static final String TAG = decode("236a506f5a7c", 92);

    public BaseIdentifierProvider(Context context, IdentifierCallback callback) {
        super(context, callback);
    }

    // Hex-decodes the input and reverses a chained XOR over its bytes.
    public static String decode(String data, int seed) {
        try {
            // Each pair of hex digits makes one byte, e.g. "a3" gives (10<<4)|3 = 163. An odd
            // trailing character is ignored.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The first byte is unmasked with a fixed constant. Each later byte is XORed with the
            // seed-derived key and with the byte before it. For index 1 that is the already
            // unmasked first byte; after that it is the still-masked previous byte.
            byte key = (byte) (seed ^ 0x28);
            byte prev = (byte) (bytes[0] ^ 0x74);
            bytes[0] = prev;
            int index = 1;
            while (index < length) {
                byte current = bytes[index];
                bytes[index] = (byte) (prev ^ current ^ key);
                index++;
                prev = current;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Input shorter than two characters fails on bytes[0] and ends here, as do other
            // exceptions, giving an empty string.
            return "";
        }
    }

    @Override
    public void connect() {
        bind();
    }

    public static void finishBinding(BaseIdentifierProvider provider) {
        provider.notifyResult();
    }

    private void notifyResult() {
        if (this.callback != null) {
            this.callback.onSourceReady(this);
        }
    }

    public ServiceConnection createConnection() {
        return new ServiceConnectionImpl(this);
    }

    public void bind() {
        try {
            Intent intent = createIntent();
            this.serviceConnection = createConnection();
            // A false return means no service could be bound, so the callback is told at once
            // instead of waiting for onServiceConnected.
            if (!context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
                Log.d(TAG, decode("273b443f5b355d701e7c1f7c147a036705664b204c28492148", 37));
                notifyResult();
            }
        } catch (Throwable t) {
            // Failures while building the Intent or binding also end in a ready report rather than
            // propagating to the caller.
            notifyResult();
        }
    }

    public abstract void handleConnected(ComponentName name, IBinder binder);

    public abstract Intent createIntent();

}
