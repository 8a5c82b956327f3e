/*
 * Builds a JSON array of payload records. Each add call picks a Payload subclass by type and
 * argument count, converts it with toJson and appends the result, and toJsonString serializes
 * everything gathered so far. decode is a static helper the payload classes call for their keys:
 * it reads hex text into bytes and undoes a chained XOR keyed by its second argument. The array
 * lives as long as the collector and nothing here clears it.
 */
package cn.zenbedex.android.collect.payload;

import org.json.JSONArray;

/**
 * <p> 收集各类 Payload，并输出为 JSON 数组
 */
public class PayloadCollector extends BaseCollector {
    private JSONArray payloads;
    /**
     * Holds the type of the most recent add call that got past the Integer.MAX_VALUE check.
     */
    private int type;

    public PayloadCollector() {
        this.payloads = new JSONArray();
    }

    /**
     * 按类型与参数个数构造对应的 Payload 并加入列表
     * @param type Payload 类型
     * @param v 参数
     */
    public void add(int type, int ... v) {
        // Integer.MAX_VALUE as the first argument drops the whole record. v must hold at least one
        // value, or v[0] throws.
        if (v[0] == Integer.MAX_VALUE) {
            return;
        }
        this.type = type;
        Payload payload;
        // Six arguments map one to one. Three arguments fill slots 2, 3 and 6, with -1 first and 0
        // in slots 4 and 5. For example, add(0, 5, 6, 7) builds EventPayload(-1, 5, 6, 0, 0, 7).
        if (type == 0 && v.length == 6) {
            payload = new EventPayload(this, v[0], v[1], v[2], v[3], v[4], v[5]);
            payloads.put(payload.toJson());
        } else if (type == 0 && v.length == 3) {
            payload = new EventPayload(this, -1, v[0], v[1], 0, 0, v[2]);
            payloads.put(payload.toJson());
        } else if (type == 1 && v.length == 6) {
            payload = new ParamsPayload(this, v[0], v[1], v[2], v[3], v[4], v[5]);
            payloads.put(payload.toJson());
        } else if (type == 2 && v.length == 6) {
            payload = new ItemPayload(this, v[0], v[1], v[2], v[3], v[4], v[5]);
            payloads.put(payload.toJson());
        } else if (type == 2 && v.length == 3) {
            payload = new ItemPayload(this, -1, v[0], v[1], 0, 0, v[2]);
            payloads.put(payload.toJson());
        } else if (type == 3 && v.length == 6) {
            payload = new TouchPayload(this, v[0], v[1], v[2], v[3], v[4], v[5]);
            payloads.put(payload.toJson());
        } else if (type == 3 && v.length == 3) {
            payload = new TouchPayload(this, -1, v[0], v[1], 0, 0, v[2]);
            payloads.put(payload.toJson());
        } else if (type == 0 && v.length == 5) {
            payload = new EventPayload(this, v[0], v[1], v[2], v[3], v[4], Integer.MIN_VALUE);
            payloads.put(payload.toJson());
        } else if (type == 0 && v.length == 2) {
            payload = new EventPayload(this, -1, v[0], v[1], 0, 0, Integer.MIN_VALUE);
            payloads.put(payload.toJson());
        } else if (type == 1 && v.length == 5) {
            payload = new ParamsPayload(this, v[0], v[1], v[2], v[3], v[4], Integer.MIN_VALUE);
            payloads.put(payload.toJson());
        } else if (type == 2 && v.length == 5) {
            payload = new ItemPayload(this, v[0], v[1], v[2], v[3], v[4], Integer.MIN_VALUE);
            payloads.put(payload.toJson());
        } else if (type == 2 && v.length == 2) {
            payload = new ItemPayload(this, -1, v[0], v[1], 0, 0, Integer.MIN_VALUE);
            payloads.put(payload.toJson());
        } else if (type == 3 && v.length == 5) {
            payload = new TouchPayload(this, v[0], v[1], v[2], v[3], v[4], Integer.MIN_VALUE);
            payloads.put(payload.toJson());
        } else if (type == 3 && v.length == 2) {
            payload = new TouchPayload(this, -1, v[0], v[1], 0, 0, Integer.MIN_VALUE);
            payloads.put(payload.toJson());
        }
    }

    /**
     * 转JSON字符串
     * @return payloads.toString()
     */
    public String toJsonString() {
        // May be called repeatedly, since serializing does not reset the array.
        return payloads.toString();
    }

    /**
     * decode
     * @param v 要解析的字符串
     * @param vl 解密种子
     * @return  解析后的字符串
     */
    public static String decode(String v, int vl) {

        try{
            // Two hex characters make one byte, so an odd length drops the last character. Only
            // lowercase digits are found in the lookup table.
            byte mUserId[] = new byte[v.length()/2];
            char[] tmp1 = v.toCharArray();
            for(int n = 0; n < mUserId.length; ++n) {
                mUserId[n] = (byte)((((byte)"0123456789abcdef".indexOf(tmp1[n * 2])) << 4) | ("0123456789abcdef".indexOf(tmp1[(n * 2) + 1])));
            }
            // The cast to byte means only the low eight bits of vl^1 matter.
            byte seed = (byte) (vl^1);
            mUserId[0] ^= '\u001f';
            // 除首字节外，每字节与前一个原始字节异或
            byte prev = mUserId[0];
            // For n = 1, prev is the first byte after its 0x1f step. Later steps use the preceding
            // encoded byte, saved in v0 before it is changed.
            for(int n = 1; n < mUserId.length; ++n) {
                byte v0 = mUserId[n];
                mUserId[n] ^= prev ^ seed;
                prev = v0;
            }
            return new String(mUserId,"utf-8");
        } catch (Exception e){
            // Failures print the stack trace and return an empty string. Examples are an empty
            // input reaching mUserId[0] or a null v.
            e.printStackTrace();
            return "";
        }
    }
}
