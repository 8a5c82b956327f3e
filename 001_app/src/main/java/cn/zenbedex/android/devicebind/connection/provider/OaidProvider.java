/*
 * An identifier source that works by binding to a service. createIntent names the remote service,
 * handleConnected wraps the returned binder in an IMViewModel and reports readiness, and getIdCode
 * later queries that model. getSecondId comes from a system property, and the first and third ids
 * are always null. isUnavailable is true whenever the remote id is null or empty. All text
 * constants are stored hex-encoded and unmasked by decodeText when used.
 */
package cn.zenbedex.android.devicebind.connection.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.device.SystemInfoUtils;
import cn.zenbedex.android.devicebind.connection.BaseIdentifierProvider;
import cn.zenbedex.android.devicebind.connection.IdentifierCallback;

import aidl.IMViewModel;
import aidl.IMViewModelStub;

public class OaidProvider extends BaseIdentifierProvider {
    private static final char[] HEX_UPPER_DIGITS = new char[]{'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};
    private static final char[] HEX_LOWER_DIGITS = new char[]{'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};
    private IMViewModel viewModel;

    private static final String TAG = decodeText("261d50185a0b", 6);

    public OaidProvider(Context context, IdentifierCallback callback) {
        super(context, callback);
    }

    private String readSystemInfo() {
        // The property name is decoded on every call. The result is whatever SystemInfoUtils
        // returns for that property, possibly null.
        return SystemInfoUtils.getSystemProperty(decodeText("03683324243821306b68787f79657f643f2f37372b", 112));
    }

    private IMViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(decodeText("127561363a2c31212b7c6a637f68756966766c702711380433033e143218240f20102a16", 124));
        intent.setPackage(decodeText("1229616a27773361216d662b793574", 32));
        return intent;
    }

    @Override
    public String getFirstId() {
        return null;
    }

    @Override
    @Nullable
    public String getSecondId() {
        return readSystemInfo();
    }

    @Override
    public String getSourceName() {
        return decodeText("391c5c0a4e06", 4);
    }

    @Override
    public String getIdCode() {
        // Before a successful connection the model is null, and this returns null. A failure in
        // the remote call is printed and also gives null.
        IMViewModel model = getViewModel();
        if (model != null) {
            try {
                String id = model.getId();
                return id;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean isUnavailable() {
        // Makes a fresh remote call each time, so availability reflects the service's current
        // answer.
        return TextUtils.isEmpty(getIdCode());
    }

    @Override
    public void handleConnected(ComponentName name, IBinder binder) {
        // The model is stored before notifying, so getIdCode already works when the callback runs.
        // If the callback field is null, the call throws, and ServiceConnectionImpl then skips
        // finishBinding because of its own null check.
        viewModel = IMViewModelStub.fromBinder(binder);
        callback.onSourceReady(this);
    }

    // Hex-decodes the input and reverses a chained XOR over its bytes.
    public static String decodeText(String data, int seed) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // Uses the same scheme as BaseIdentifierProvider.decode, but with key seed^5 and
            // first-byte mask 0x71, so text encoded for one decoder does not decode with the
            // other. For example, seed 4 gives key 1.
            byte key = (byte) (seed ^ 5);
            byte prev = (byte) (bytes[0] ^ 0x71);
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
            return "";
        }
    }

    @Override
    public String getThirdId() {
        return null;
    }

}
