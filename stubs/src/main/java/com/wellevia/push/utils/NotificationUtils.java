/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * notification switch, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.utils;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
