package cn.zenbedex.android.core.device;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppScanner {

    /**
     * 获取已安装应用
     */
    public synchronized static String getInstalledApps(Context context){
        if(PermissionChecker.isDebuggable(context)){
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        StringBuilder installedApps = new StringBuilder();
        List<?> packages = packageManager.getInstalledPackages(0);
        if (packages.size() == 0) {
            Intent intent = new Intent(decode(
                    "6e746b6276647b2e3c2926382d22776d757a687c693c0a300237"
                    , 69));

            intent.addCategory(decode(
                    "6e056b1376157b5f3c5826492d53771e750b64096c146743054e11551c5e1149"
                    , 52));
            packages = packageManager.queryIntentActivities(intent, 0);
        }

        Iterator<?> iter = packages.iterator();
        int limit = 0;


        /* 系统应用按前缀计数，超过5个的前缀在结果末尾汇总 */
        Map<String,String> systemAppPrefixMap = new HashMap<String,String>();

        String tag = null;
        while (iter.hasNext()) {
            Object o = iter.next();
            android.content.pm.ApplicationInfo appInfo = null;
            if (o instanceof android.content.pm.ResolveInfo) {
                appInfo = ((android.content.pm.ResolveInfo) o).activityInfo.applicationInfo;
                tag = ((android.content.pm.ResolveInfo) o).activityInfo.packageName;
            }
            if (o instanceof android.content.pm.PackageInfo) {
                appInfo = ((android.content.pm.PackageInfo) o).applicationInfo;
                tag = appInfo.packageName;
            }

            if (appInfo == null) {
                continue;
            }

            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                if (appNameFilterSystem(tag, systemAppPrefixMap)) {
                    continue;
                }
            }

            /* 只逐个列出非系统应用 */
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 || appNameFilter(tag)) {
                continue;
            }
            String label;
            if (limit < 20) {
                try {
                    label = packageManager.getApplicationLabel(appInfo).toString();
                } catch (Throwable t) {
                    label = decode("22", 53);
                }
            }else {
                label = decode("22", 73);
            }

            limit++;
            if (limit > 100) {
                break;
            }
            if (installedApps.length() > 0) {
                installedApps.append(decode("23", 16));
            }
            installedApps.append(tag);
            installedApps.append(decode("35", 50));
            installedApps.append(label);
        }

        /* 遍历出超过5个的白名单前缀 */
        Iterator<String> ite = systemAppPrefixMap.keySet().iterator();
        String key;
        while(ite.hasNext()){
            key = ite.next();
            if(Integer.parseInt(systemAppPrefixMap.get(key)) > 5){
                if (installedApps.length() > 0) {
                    installedApps.append(decode("23", 90));
                }
                installedApps.append(key);
                installedApps.append(decode("25", 47));
                installedApps.append(systemAppPrefixMap.get(key));
            }
        }

        return  installedApps.toString();
    }



    private static final String[] SYSTEM_APP_PREFIX_WHITE_LIST = {
            decode("6c7461372e38242e39283462", 70),
            decode("6c366175287d2875237c68", 4),
            decode("6c7561363e322a3f2533273364", 71),
            decode("682867206c292766286c3e71387c72", 30),
            decode("6c0e614d27503346214a66", 60),
            decode("6c18615b225f3e4379", 42),
            decode("6c4e610d371c3f123d167a", 124),
            decode("6c3c617f3960267967", 14),
            decode("6c18615b2044205b61", 42),
            decode("6c09614a3c583046365d3f14", 59),
            decode("6c0161423c543a1975167f0062066f4c", 51),
            decode("6c0e614d23442845315c70", 60),
            decode("6c0e614d36412f422e4b67", 60),
            decode("6c636120282e2e2f252f6e", 81),
            decode("6c1361502359325b6a", 33),
            decode("6c6761242e292b39272267", 85),
            decode("6c416102360e2d0f3152", 115),
            decode("6c4461073c1b3d0c", 118),
            decode("6c216162277e3033", 19),
            decode("6c58611b3515245e", 106),
            decode("6c32617122792e642f3f", 0),
            decode("6c5c611f22133117221e225c", 110),
            decode("6c736130233b2170", 65),
            decode("6c4261012b0a2b13", 112),
            decode("6c66612520242b3137283175", 84),
            decode("6c446107220f2e1c2147", 118),
            decode("6c55611627173d01361c2057", 103),
            decode("6c0c614f3e573c4967", 62),
            decode("6c2e616d38733f7a2c6b2a606c", 28),
            decode("6c7c613f223d3926243b273668", 78),
            decode("6c192359384e33467c", 42),
            decode("6c6561263b3134", 87),
            decode("6c5c611f3f1d240e3b45", 110),
            decode("6c6061233c3d302e36332c2123", 82),
            decode("6c3c617f35702937", 14),
            decode("6c7c613f282a3f2a342b29382631247a", 78),
            decode("6c4a61092a1a3911200329036b", 120),
            decode("6c6061233e3b3c2567", 82),
            decode("6c32617129653e65366d7d", 0),
            decode("6c1f615c2e4e284875", 45),
            decode("6c0061433d5439513f5c290b", 50),
            decode("6c49610a2c01250e2c012b002249", 123),
            decode("6c7d613e2c322c293d2778", 79),
            decode("6c0261412e4d2a432202", 48),
            decode("6c0a61492241234c2b593a577f", 56)
    };

    private static final String[] SYSTEM_APP_PREFIX_NAME_BLACKLIST = {decode("2137203920", 68)};

    private static final String DEFAULT = "";

    private static boolean appNameFilterSystem(String packageName, Map<String, String> systemPrefixMap){
        for(String prefix:SYSTEM_APP_PREFIX_WHITE_LIST){
            if(packageName.startsWith(prefix)){
                // 白名单前缀计数
                String count = systemPrefixMap.get(prefix);
                if(count == null){
                    systemPrefixMap.put(prefix, decode("3e", 90));
                } else {
                    systemPrefixMap.put(prefix, Integer.toString(Integer.parseInt(count) + 1));
                }

                return true;
            }
        }

        for(String suffix: SYSTEM_APP_PREFIX_NAME_BLACKLIST){
            if(packageName.endsWith(suffix)){
                return true;
            }
        }

        return decode("6e546b4276447b", 101).equals(packageName);
    }

    private static final String[] APP_NAME_WHITELIST = { decode(
            "4c024e0e4b327e39772a622225", 23) };

    /**
     * 包名以列表中的前缀开头的非系统应用不列出。
     */
    private static boolean appNameFilter(String appName) {
        for (String item : APP_NAME_WHITELIST) {
            if (appName.startsWith(item)) {
                return true;
            }
        }
        return false;
    }


    public static String getRunningTasks(Context context, ActivityManager am) {
        if (!PermissionChecker.hasPermission(context, "android.permission.GET_TASKS")) {
            return decode("622777275b084616", 29);
        }
        StringBuilder res = new StringBuilder();
        List<ActivityManager.RunningTaskInfo> services = am.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo service : services) {
            ComponentName cn = service.baseActivity;
            String pkg = cn.getPackageName();
            if (res.length() > 0) {
                res.append(decode("23", 69));
            }
            res.append(pkg);
        }
        return res.toString();
    }

    public static String decode(String input, int key) {
        try {
            int N = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[N];
            for (int i = 0; i < N; i++) {
                bytes[i] = (byte) ((("0123456789abcdef").indexOf(chars[2 * i]) << 4) | ("0123456789abcdef").indexOf(chars[2 * i + 1]));
            }
            key = ((byte) key) ^ 0x3E;
            bytes[0] = ((byte) (bytes[0] ^ 15));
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
            return DEFAULT;
        }
    }


}
