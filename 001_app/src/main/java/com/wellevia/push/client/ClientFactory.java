/*
 * Maps a numeric provider type to a concrete BasePushClient. It first checks that the matching SDK
 * class can be loaded, so a client is only built when that library is on the classpath.
 */
package com.wellevia.push.client;

import com.wellevia.push.core.huawei.HuaweiPushClient;
import com.wellevia.push.core.oppo.OppoPushClient;
import com.wellevia.push.core.vivo.VivoPushClient;
import com.wellevia.push.core.xiaomi.XiaomiPushClient;
import com.wellevia.push.utils.PushLog;

import java.util.HashMap;

class ClientFactory {

    private static HashMap<Integer, String> classNames = new HashMap<>();

    static {
        classNames.put(7, "com.huawei.hms.push.HmsMessaging");
        classNames.put(3, "com.heytap.msp.push.HeytapPushManager");
        classNames.put(4, "com.vivo.push.PushClient");
        classNames.put(5, "com.xiaomi.mipush.sdk.MiPushClient");
        classNames.put(99, "com.xiaomi.mipush.sdk.MiPushClient");
    }

    public static BasePushClient createClient(int type) {
        // Unknown types fall back to the class name stored under 99. For example, type 8 checks
        // the same class as types 5 and 99 and, if that class loads, reaches the default branch
        // below.
        String className = classNames.containsKey(type) ? classNames.get(type) : classNames.get(99);
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // A missing SDK class gives null rather than an exception, so callers must handle a
            // null client.
            return null;
        }
        BasePushClient client;
        switch (type) {
            case 7:
                PushLog.info("创建华为");
                client = new HuaweiPushClient();
                break;
            case 3:
                PushLog.info("创建Oppo");
                client = new OppoPushClient();
                break;
            case 4:
                PushLog.info("创建Vivo");
                client = new VivoPushClient();
                break;
            case 5:
            case 99:
            default:
                PushLog.info("创建小米");
                client = new XiaomiPushClient();
                break;
        }
        return client;
    }
}
