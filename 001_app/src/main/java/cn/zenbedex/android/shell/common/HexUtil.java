/*
 * toHex formats each byte with a pattern returned by decodeString and joins the pieces in order.
 * decodeString turns a string into bytes, two characters per byte, and then reverses an XOR chain.
 */
package cn.zenbedex.android.shell.common;

public class HexUtil {
    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            ret.append(String.format(HexUtil.decodeString("", 84), bytes[i]));
        }
        return ret.toString();
    }

    // 解码十六进制且经异或链混淆的字符串
    public static String decodeString(String originalData, int key) {
        try {
            // Each pair of characters makes one byte: the first character's position in the lookup
            // string gives the high four bits and the second's the low four bits. A trailing odd
            // character is ignored.
            int len = originalData.length() / 2;
            char[] chars = originalData.toCharArray();
            byte[] res = new byte[len];
            String enString = "";
            for (int i = 0; i < len; i++) {
                res[i] = (byte) (enString.indexOf(chars[i * 2]) << 4 | enString.indexOf(chars[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x3d);
            byte prev = (byte) (res[0] ^ 0x6b);
            res[0] = prev;
            // Each later byte is XORed with the previous byte as it was read and with the mask, so
            // uc must be saved before res[i] is overwritten. Any exception, such as empty input
            // reaching res[0], returns "".
            for (int i = 1; i < len; i++) {
                byte uc = res[i];
                res[i] = (byte) (prev ^ uc ^ mask);
                prev = uc;
            }
            return new String(res, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
