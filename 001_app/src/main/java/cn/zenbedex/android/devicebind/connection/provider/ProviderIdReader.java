/*
 * An identifier source backed by a content provider rather than a bound service. connect() only
 * sets the available flag and reports readiness at once. After that, each id getter queries the
 * provider URI with the wanted key as the single selection argument and returns the value column
 * of the first row. isUnavailable runs a separate check query through a Context obtained by
 * reflection. The URI, keys and column names are hex-encoded and decoded once in the static
 * initializer.
 */
package cn.zenbedex.android.devicebind.connection.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import cn.zenbedex.android.devicebind.connection.BindingBase;
import cn.zenbedex.android.devicebind.connection.IdentifierCallback;

import java.lang.reflect.Method;

public class ProviderIdReader extends BindingBase {

    private static final String ID_KEY;
    private static final String FIRST_KEY;
    private static final String SECOND_KEY;
    private static final String PROVIDER_URI;
    private static final String VALUE_COLUMN;
    private static final String STATE_COLUMN;
    private static final String TIME_COLUMN;
    private static final String CHECK_KEY;

    /**
     * Stays false until connect() runs. While it is false, getFirstId, getThirdId and getIdCode
     * return null without querying.
     */
    private boolean available;

    public ProviderIdReader(Context context, IdentifierCallback callback) {
        super(context, callback);
    }

    private String queryValue(String key) {
        Uri uri = Uri.parse(PROVIDER_URI);

        Cursor query = context.getContentResolver()
                .query(uri, null, null, new String[]{key}, null);
        // readRow gives null for a null or closed cursor. Otherwise it returns a row whose value
        // may still be null if reading failed.
        ProviderRow row = readRow(query);
        if (row == null) {
            return null;
        }

        return row.value;
    }

    private boolean checkProvider(Context context) {
        Uri uri = Uri.parse(PROVIDER_URI);
        Cursor query = context.getContentResolver()
                .query(uri, null, null, new String[]{CHECK_KEY}, null);
        // Only a cursor with at least one row is examined and closed here. The result is true only
        // when the value column equals the decoded constant, and any read error counts as false.
        if (query != null && query.moveToFirst()) {
            try {
                int columnIndex = query.getColumnIndex(VALUE_COLUMN);
                String res = query.getString(columnIndex);
                return decodeString("13", 81).equals(res);
            } catch (Throwable e) {
                return false;
            } finally {
                query.close();
            }
        }
        return false;
    }

    @Nullable
    @Override
    public String getFirstId() {
        if (!available) {
            return null;
        }
        return queryValue(FIRST_KEY);
    }

    @Nullable
    @Override
    public String getThirdId() {
        if (!available) {
            return null;
        }
        // The third id comes from the entry keyed SECOND_KEY, while FIRST_KEY serves getFirstId.
        return queryValue(SECOND_KEY);
    }

    @Override
    public void connect() {
        // No binding is needed, so readiness is reported synchronously inside connect(). A null
        // callback makes this throw.
        available = true;
        callback.onSourceReady(this);
    }

    @Override
    public String getSourceName() {
        return decodeString("6e5541464e", 93);
    }

    @Nullable
    @Override
    public String getIdCode() {
        if (!available)
            return null;
        return queryValue(ID_KEY);
    }

    @Override
    public boolean isUnavailable() {
        Context mContext = null;
        try {
            // A Context is fetched through a public static no-argument method named by the decoded
            // strings. Any reflection failure leaves it null.
            Class<?> targetClass = Class.forName(decodeString("421f6b09760f7b453454340a5b284c35532a4e27631b790c7d09", 16));
            Method method = targetClass.getMethod(decodeString("40506450735b696e586e446b4e695b745d75", 70));
            method.setAccessible(true);
            mContext = (Context) method.invoke(null);
        } catch (Throwable t) {

        }
        // Without a Context, the source is reported as available (false) rather than unavailable.
        if (mContext == null)
            return false;
        return checkProvider(mContext);
    }

    // Hex-decodes the input and reverses a chained XOR over its bytes.
    public static String decodeString(String data, int seed) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The key is the seed itself, and the first byte is unmasked with 0x23, so seed 93
            // gives key 93.
            byte key = (byte) (seed ^ 0);
            byte prev = (byte) (bytes[0] ^ 0x23);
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

    private ProviderRow readRow(Cursor cursor) {
        // The row is built before the null checks but is only returned once a live cursor has been
        // read.
        ProviderRow row = new ProviderRow(this);
        if (cursor == null) {
            return null;
        }

        if (cursor.isClosed()) {
            return null;
        }

        try {
            // The moveToFirst result is not checked. On an empty cursor the first getString
            // throws, the catch logs it, and the row comes back with no fields filled from the
            // cursor.
            cursor.moveToFirst();
            int type = cursor.getColumnIndex(VALUE_COLUMN);
            // A missing column is only logged. The next get with index -1 then throws and lands in
            // the catch, so the later columns are not filled.
            if (type < 0) {
                logError(VALUE_COLUMN + decodeString("4a2f632e7e76626a7274", 40));
            }
            row.value = cursor.getString(type);

            type = cursor.getColumnIndex(STATE_COLUMN);
            if (type < 0) {
                logError(STATE_COLUMN + decodeString("032d2727263a7e2662367c", 100));
            }
            row.state = cursor.getInt(type);

            type = cursor.getColumnIndex(TIME_COLUMN);
            if (type < 0) {
                logError(TIME_COLUMN + decodeString("0355275f26427e5e624e7c", 28));
            }
            row.time = cursor.getLong(type);
        } catch (Throwable t) {
            logError(decodeString("66175e114b15561357474d", 42) + t.toString());
        } finally {
            // The cursor is closed on every path that reaches the try, including after errors.
            cursor.close();
        }
        return row;
    }

    static {
        // These are decoded once when the class loads, before any instance exists, so every query
        // sees the final values.
        ID_KEY = decodeString("4c356738", 59);
        FIRST_KEY = decodeString("42586955", 88);
        SECOND_KEY = decodeString("557b7e76", 108);
        PROVIDER_URI = decodeString("4065627f7374693a7c3a30363275717d7d6e72353a3f2f2b2760667f73747479636e6c2a", 105);
        VALUE_COLUMN = decodeString("551f7b066b", 8);
        STATE_COLUMN = decodeString("403d683c", 49);
        TIME_COLUMN = decodeString("46156d0c761b77", 8);
        CHECK_KEY = decodeString("505b765b69466f576e", 93);
    }

}
