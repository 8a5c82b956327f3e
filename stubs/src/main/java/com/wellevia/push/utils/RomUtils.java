/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * ROM detection: 7 Huawei/Honor, 3 Oppo, 4 Vivo, 5 Xiaomi, 99 any other (the default channel), with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.utils;

import android.os.Build;
import java.util.Locale;

public final class RomUtils {
    public static int currentRomType = 99;

    private RomUtils() {
    }

    public static int getRomType() {
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        if (maker.contains("huawei") || maker.contains("honor")) {
            return 7;
        } else if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            return 3;
        } else if (maker.contains("vivo")) {
            return 4;
        } else if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return 5;
        }
        return 99;
    }

    /** From Android 13 notifications need a runtime permission, so the check waits for registration. */
    public static boolean deferNotificationCheck() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
