package cn.zenbedex.android.core.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class RootDetector {

    private static final String ROOT_PACKAGE_1 = decode(
            "355461172d1425193442775b6016371c210b32"
            , 45);
    private static final String ROOT_PACKAGE_2 = decode(
            "352161622d61256c3437772e60632f722f6e2c662261623b732d74"
            , 88);
    private static final String ROOT_PACKAGE_3 = decode(
            "355f611c2d1f251234497750601d2016323e003c01390f25587f49694e"
            , 38);
    private static final String ROOT_PACKAGE_4 = decode(
            "357161322d31253c34677976646e777e6668613222302f3b2a3226352e3c"
            , 8);
    private static final String ROOT_PACKAGE_5 = decode(
            "357761342d37253a3461777860352f242f382c302237"
            , 14);
    private static final String[] ROOT_PACKAGES = { ROOT_PACKAGE_1, ROOT_PACKAGE_2,
            ROOT_PACKAGE_3, ROOT_PACKAGE_4, ROOT_PACKAGE_5 };



    public static boolean isRooted(PackageManager packageManager) {
        int countFound = 0;
        for (String packageName : ROOT_PACKAGES) {
            PackageInfo info = SystemInfoUtils.getPackageInfoOrNull(packageManager, packageName);
            if (info != null) {
                countFound++;
            }
        }

        return countFound >= 3;
    }


    public static String decode(String input, int key) {
        try {
            int N = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[N];
            for (int i = 0; i < N; i++) {
                bytes[i] = (byte) ((("0123456789abcdef").indexOf(chars[2 * i]) << 4) | ("0123456789abcdef").indexOf(chars[2 * i + 1]));
            }
            key = ((byte) key) ^ 0x75;
            bytes[0] = ((byte) (bytes[0] ^ 86));
            // 每个字节与前一个未解码的字节异或
            byte prev = bytes[0];
            for (int n = 1; n < bytes.length; n++) {
                byte b = bytes[n];
                bytes[n] = ((byte) ((b ^ prev) ^ key));
                prev = b;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
