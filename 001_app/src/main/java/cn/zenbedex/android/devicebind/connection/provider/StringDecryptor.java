/*
 * Holds constant strings stored as hex text and turned back into UTF-8 strings by decode when the
 * class loads. Each byte is recovered by XOR with the previous byte, a fixed value and a key taken
 * from the second argument. Any failure yields "" after printing the stack trace.
 */
package cn.zenbedex.android.devicebind.connection.provider;

public class StringDecryptor {
    /**
     * Each constant is computed once, during class initialization.
     */
    public static final String ENCODED_1 = decode("0a33533e", 53);
    public static final String ENCODED_2 = decode("04585d55", 80);
    public static final String ENCODED_3 = decode("012a5827", 39);
    public static final String ENCODED_4 = decode("2667612427293b242e3570746f616466692c0e2a313f3a1837", 119);
    public static final String ENCODED_5 = decode("2668612b27263b2b2e3a707b6f6e646969", 120);
    public static final String ENCODED_6 = decode("2637617427793b742e6570246f316436697c0e510f5a15471a58306e276a38603e", 39);
    public static final String ENCODED_7 = decode("2466767b707a30373c357f73726f7f7a6e242f3b3a303d3d775c6849635875556e59784e7c517657", 120);
    public static final String ENCODED_8 = decode("37783334242821206b78786f79757f743f3520353f28222a", 121);

    // Decodes a hex string whose bytes are XOR-chained with each other and a key derived from i.
    public static String decode(String s, int i) {
        try {
            char[] c = s.toCharArray();
            // Two hex digits make one byte, so an odd trailing character is ignored.
            int length = s.length() / 2;
            byte[] b = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                b[i2] = (byte) (("0123456789abcdef".indexOf(c[i3]) << 4) | "0123456789abcdef".indexOf(c[i3 + 1]));
            }
            // Only the low 8 bits of i ^ 28 are kept as the key.
            byte b2 = (byte) (i ^ 28);
            // The first byte is XORed with 69 only. An empty input fails here with an index error,
            // which the catch turns into "".
            byte b3 = (byte) (b[0] ^ 69);
            b[0] = b3;
            for (int i4 = 1; i4 < length; i4++) {
                byte b4 = b[i4];
                // The chain value for byte 1 is the already-decoded byte 0. From then on, b3 holds
                // the previous byte as it was before decoding, because b4 is captured before
                // overwriting.
                b[i4] = (byte) (b4 ^ b3 ^ b2);
                b3 = b4;
            }
            // UTF-8 decoding substitutes invalid sequences instead of throwing.
            return new String(b, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
