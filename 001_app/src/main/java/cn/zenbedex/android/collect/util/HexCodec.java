/*
 * Converts between byte arrays and uppercase hexadecimal text, using two digits per byte.
 */
package cn.zenbedex.android.collect.util;

public class HexCodec {
    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            StringBuffer out = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF keeps the value in 0..255, so byte -1 becomes FF rather than a
                // sign-extended value. Single digits are zero-padded, so 10 becomes 0A.
                String h = Integer.toHexString(bytes[i] & 0xFF);
                if (h.length() == 1) {
                    h = "0" + h;
                }
                out.append(h.toUpperCase());
            }
            return out.toString();
        }
        // A null array yields an empty string, not null.
        return "";
    }

    public static byte[] fromHex(String src) {
        if (src != null) {
            // An empty string returns null, the same as null input.
            if (src.length() < 1) {
                return null;
            }
            // An odd length drops the last character, so ABC gives the single byte 0xAB. Non-hex
            // characters make parseInt throw NumberFormatException.
            byte[] encode = new byte[src.length() / 2];
            for (int i = 0; i < src.length() / 2; i++) {
                int high = Integer.parseInt(src.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(src.substring(i * 2 + 1, i * 2 + 2), 16);
                encode[i] = ((byte) (high * 16 + low));
            }
            return encode;
        }
        return null;
    }
}
