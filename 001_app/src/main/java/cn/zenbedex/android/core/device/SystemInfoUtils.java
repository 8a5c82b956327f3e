package cn.zenbedex.android.core.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.zenbedex.android.core.common.CharsetConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;

public class SystemInfoUtils{

    private static final String DEFAULT = "";

    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String getPros) {
        String valueString;
        try {
            Class<?> sp = Class.forName(decode(
                    "5c536b4576437b093a1567684d624a73424e60537f466840754c63"
                    , 31));
            Method mGet = sp.getMethod(decode("5a1676", 87), String.class);
            valueString = (String) mGet.invoke(sp, getPros);
            return valueString;
        } catch (Throwable e) {
            return DEFAULT;
        }
    }

    private static final String LINE_SEPARATOR = decode("11", 37);

    /**
     * Execute command and return output.
     */
    public static String executeCommand(String command) {
        Process process = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        if(StringUtils.isEmpty(command)) {
            return stringBuilder.toString();
        }
        try {
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), CharsetConstants.CHARSET_NAME));

            String line = reader.readLine();
            while (line != null) {
                if(StringUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(LINE_SEPARATOR);
                }
                stringBuilder.append(line);
                line = reader.readLine();
            }

        } catch (IOException e) {

        } finally {
            if (process != null) {
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    process.destroy();
                }
            }
        }
        return stringBuilder.toString();
    }

    public static PackageInfo getPackageInfoOrNull(PackageManager packageManager, String packageName) {
        PackageInfo result = null;
        try {
            result = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception ignore) {
            // ignore
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static String getMacAddress(){
        String macAddress;
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!nif.getName().equalsIgnoreCase(decode(
                            "4a7f7a7024", 39))) {
                        continue;
                    }
                    byte[] macBytes = nif.getHardwareAddress();
                    if(macBytes == null){
                        return DEFAULT;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(decode(
                                "183e275445", 104), b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macAddress = res1.toString();
                    return macAddress.toLowerCase();
                }
            } catch (Exception e) {
                return DEFAULT;
            }
        }

        return DEFAULT;
    }

    public static boolean isDebuggable(Context context) {
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String decode(String input, int key) {
        try {
            int N = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[N];
            for(int i = 0; i < N; i++) {
                bytes[i] = (byte)((("0123456789abcdef").indexOf(chars[2 * i]) << 4) | ("0123456789abcdef").indexOf(chars[2 * i + 1]));
            }
            key = ((byte) key) ^ 0x43;
            bytes[0] = (byte)(bytes[0] ^ 61);
            // 每个字节与前一个未解码的字节异或
            byte prev = bytes[0];
            for (int n = 1; n < bytes.length; n++) {
                byte b = bytes[n];
                bytes[n] = (byte) (b ^ prev ^ key);
                prev = b;
            }
            return new String(bytes, "utf-8");
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
