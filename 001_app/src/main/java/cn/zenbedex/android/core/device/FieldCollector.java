/*
 * Builds a map from integer IDs to values by reflecting over the ResultPayload fields that carry a
 * FieldIndex annotation. The tag chooses the output mode. Under the secondary tag, successful
 * values whose IDs are in an exclusion list are dropped, and no CollectorError message is added.
 * The Long values of fields 42 and 51 are combined by XOR into entry 51. decode supplies the tag
 * constants when the class loads, so tag comparison depends on it.
 */
package cn.zenbedex.android.core.device;

import cn.zenbedex.android.collect.annotation.FieldIndex;
import cn.zenbedex.android.collect.payload.ResultPayload;
import cn.zenbedex.android.collect.payload.ValueResult;
import cn.zenbedex.android.shell.common.CollectorError;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FieldCollector {
    public static final String TAG_PRIMARY = decode("613861257d2c6c3d", 68);
    public static final String TAG_SECONDARY = decode("66146c16770b710a", 101);
    /**
     * These IDs affect only successful values under the secondary tag; a failed field with one of
     * these IDs still records its error.
     */
    private static final List EXCLUDED_IDS = Arrays.asList(new Integer[]{Integer.valueOf(214), Integer.valueOf(10), Integer.valueOf(11), Integer.valueOf(12), Integer.valueOf(13), Integer.valueOf(67), Integer.valueOf(27), Integer.valueOf(69), Integer.valueOf(79), Integer.valueOf(90), Integer.valueOf(86), Integer.valueOf(91), Integer.valueOf(101), Integer.valueOf(102), Integer.valueOf(103), Integer.valueOf(206), Integer.valueOf(49), Integer.valueOf(36), Integer.valueOf(80), Integer.valueOf(50), Integer.valueOf(39), Integer.valueOf(199), Integer.valueOf(26), Integer.valueOf(92)});

    /**
     * skip must be non-null and lists IDs to ignore entirely. Any tag other than TAG_SECONDARY,
     * including null, follows the primary path.
     */
    public static Map collect(ResultPayload payload, String tag, List skip) throws IllegalAccessException {
        Map out = new HashMap();
        boolean isSecondary = TAG_SECONDARY.equals(tag);
        long seedAlt = 0;
        long seed = 0;
        Field[] fields = payload.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(FieldIndex.class)) {
                field.setAccessible(true);
                FieldIndex annotation = (FieldIndex) field.getAnnotation(FieldIndex.class);
                // A field whose annotation cannot be read gets ID 0, and negative IDs are skipped.
                int id = 0;
                if (annotation != null) {
                    id = annotation.value();
                }
                if (id < 0) {
                    continue;
                } else if (!skip.contains(Integer.valueOf(id))) {
                    // The cast expects every annotated field to hold a ValueResult; any other type
                    // throws ClassCastException out of collect.
                    ValueResult preliminary = (ValueResult) field.get(payload);
                    if (preliminary != null) {
                        ValueResult outcome = ValueResult.copyOf(preliminary);
                        // The Long values of 51 and 42 are captured before the ok and exclusion
                        // checks, so they are read even when that field is not stored.
                        if (id == 51) {
                            Object v = outcome.value;
                            if (v instanceof Long) {
                                seedAlt = ((Long) v).longValue();
                            }
                        }
                        if (id == 42) {
                            Object v2 = outcome.value;
                            if (v2 instanceof Long) {
                                seed = ((Long) v2).longValue();
                            }
                        }
                        // A null value is replaced by an empty string, so a successful entry is
                        // never null.
                        if (outcome.value == null) {
                            outcome.value = "";
                        }
                        if (outcome.ok) {
                            if (!isSecondary) {
                                out.put(Integer.valueOf(id), outcome.value);
                            } else if (!EXCLUDED_IDS.contains(Integer.valueOf(id))) {
                                out.put(Integer.valueOf(id), outcome.value);
                            }
                        } else if (outcome.error != null) {
                            out.put(Integer.valueOf(id), outcome.error);
                        }
                    }
                }
            }
        }
        // Entry 51 is replaced only when 42 gave a non-zero Long and 51 has an entry, even if that
        // entry is an error. For example, 51 = 12 and 42 = 10 store 6.
        if (!(seed == 0 || out.get(51) == null)) {
            out.put(51, Long.valueOf(seedAlt ^ seed));
        }
        if (!isSecondary) {
            String errorMessage = CollectorError.getErrorMsg();
            if (!StringUtils.isEmpty(errorMessage)) {
                JSONObject jArr = new JSONObject();
                try {
                    // The error text is wrapped in a one-key JSON object. If put fails, the catch
                    // leaves the object empty and it is still stored.
                    jArr.put(decode("6d27732a64", 76), errorMessage);
                } catch (JSONException e) {
                }
                ValueResult errorField = new ValueResult();
                errorField.ok = true;
                errorField.type = 2;
                errorField.value = jArr.toString();
                // Entry 199 is written last, so it overwrites whatever the reflected field with ID
                // 199 stored.
                out.put(199, errorField.value);
            }
        }
        return out;
    }

    // Parses the hex text and undoes a rolling XOR mask derived from the key.
    public static String decode(String hex, int key) {
        String str = "";
        try {
            // Each character pair becomes one byte, and an odd trailing character is ignored. A
            // character outside lowercase 0-9a-f gives indexOf -1.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1])) & 255);
            }
            byte z = (byte) (key ^ 112);
            // The first byte is XORed with a fixed constant. Each later byte is XORed with z and
            // with the previous input byte, not the previous decoded one. With key 112, z is 0, so
            // output byte i equals input i XOR input i-1.
            byte prev = (byte) (bytes[0] ^ 2);
            bytes[0] = prev;
            for (int i2 = 1; i2 < length; i2++) {
                byte bt = bytes[i2];
                bytes[i2] = (byte) ((prev ^ bt) ^ z);
                prev = bt;
            }
            str = new String(bytes, "utf-8");
            return str;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
